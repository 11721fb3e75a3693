/*
 * Function object that captures a String and a PaymentManager and forwards them, together with the
 * callback argument, to the try-delete handlers.
 */
package net.belrivex.merchantpos.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PaymentTryDeleteMapper implements Function1 {
    public final int kind;
    public final String orderId;
    public final PaymentManager manager;

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 expects a String argument for the error handler; any other kind expects Unit for
        // the success handler.
        switch (this.kind) {
            case 0:
                return PaymentTryDeleteCallbacks.handleError(this.orderId, this.manager, (String) obj);
            default:
                return PaymentTryDeleteCallbacks.handleSuccess(this.orderId, this.manager, (Unit) obj);
        }
    }

    public PaymentTryDeleteMapper(String orderId, PaymentManager paymentManager, int kind) {
        this.kind = kind;
        this.orderId = orderId;
        this.manager = paymentManager;
    }
}
