/*
 * Function object that routes the results of payment delete and payment create callbacks by kind.
 */
package net.belrivex.merchantpos.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PaymentDeleteMapper implements Function1 {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 and 1 read target as a String for the force-delete error and success handlers.
        // Any other kind reads target as a PaymentManager for the create error handler.
        switch (this.kind) {
            case 0:
                return PaymentForceDeleteCallbacks.handleError((String) this.target, (String) obj);
            case 1:
                return PaymentForceDeleteCallbacks.handleSuccess((String) this.target, (Unit) obj);
            default:
                return PaymentCreateCallbacks.handleError((PaymentManager) this.target, (String) obj);
        }
    }

    public PaymentDeleteMapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
