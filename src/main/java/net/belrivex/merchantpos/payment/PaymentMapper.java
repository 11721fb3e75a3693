package net.belrivex.merchantpos.payment;

import unnamed.Func1;
import unnamed.RequestBuilder;

/**
 * Kind 0 takes an error String from checkPayment. Any other kind configures the RequestBuilder for
 * createPayment.
 */
public final class PaymentMapper implements Func1 {
    public final int $kind;

    @Override
    public final Object invoke(Object obj) {
        switch (this.$kind) {
            case 0:
                return PaymentManager$checkPayment$1.handleError((String) obj);
            default:
                return PaymentManager$createPayment$1.configureRequest((RequestBuilder) obj);
        }
    }

    public PaymentMapper(int kind) {
        this.$kind = kind;
    }
}
