package net.belrivex.merchantpos.payment;

import net.belrivex.merchantlib.CheckPaymentResponse;
import net.belrivex.merchantlib.MerchantConfig;
import net.belrivex.merchantlib.PostOrderResponse;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * Field names fit only kind 1. For kind 0, order holds a CoroutineScope and merchantConfig holds a
 * String.
 */
public final class PaymentActionMapper implements Function1 {
    public final int $kind;
    public final Object merchantConfig;
    public final Object order;
    public final PaymentManager manager;

    @Override
    public final Object invoke(Object obj) {
        switch (this.$kind) {
            case 0:
                return PaymentManager$checkPayment$1.handleResponse((CoroutineScope) this.order, this.manager, (String) this.merchantConfig, (CheckPaymentResponse) obj);
            default:
                return PaymentManager$createPayment$1.handleResponse(this.manager, (Payment) this.order, (MerchantConfig) this.merchantConfig, (PostOrderResponse) obj);
        }
    }

    /**
     * Always kind 1, used for createPayment responses.
     */
    public PaymentActionMapper(PaymentManager paymentManager, Payment payment, MerchantConfig merchantConfig) {
        this.$kind = 1;
        this.manager = paymentManager;
        this.order = payment;
        this.merchantConfig = merchantConfig;
    }

    /**
     * Always kind 0, used for checkPayment responses. The scope and the String go into the order
     * and merchantConfig fields.
     */
    public PaymentActionMapper(CoroutineScope scope, PaymentManager paymentManager, String str) {
        this.$kind = 0;
        this.order = scope;
        this.manager = paymentManager;
        this.merchantConfig = str;
    }
}
