/*
 * Function object that hands a backend response to the matching payment handler along with the
 * values it captured, so the handler receives the context of the request. The two constructors fix
 * kind, and the meaning of the two Object fields changes with it.
 */
package net.belrivex.merchantpos.payment;

import net.belrivex.merchantlib.CheckPaymentResponse;
import net.belrivex.merchantlib.MerchantConfig;
import net.belrivex.merchantlib.PostOrderResponse;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * Kind 1 holds the payment and its merchant config; kind 0 holds the check's CoroutineScope and the
 * order id.
 */
public final class PaymentActionMapper implements Function1 {
    public final int kind;
    public final Object configOrOrderId;
    public final Object paymentOrScope;
    public final PaymentManager manager;

    @Override
    public final Object invoke(Object obj) {
        // The casts rely on the constructor that set kind. kind is final and each constructor sets
        // it together with matching field types, so every branch finds the types it expects.
        switch (this.kind) {
            case 0:
                return PaymentCheckCallbacks.handleResponse((CoroutineScope) this.paymentOrScope, this.manager, (String) this.configOrOrderId, (CheckPaymentResponse) obj);
            default:
                return PaymentCreateCallbacks.handleResponse(this.manager, (Payment) this.paymentOrScope, (MerchantConfig) this.configOrOrderId, (PostOrderResponse) obj);
        }
    }

    /**
     * Sets kind 1. invoke treats it like any non-zero kind and sends a PostOrderResponse to
     * PaymentCreateCallbacks.
     */
    public PaymentActionMapper(PaymentManager paymentManager, Payment payment, MerchantConfig merchantConfig) {
        this.kind = 1;
        this.manager = paymentManager;
        this.paymentOrScope = payment;
        this.configOrOrderId = merchantConfig;
    }

    /**
     * Always kind 0, used for checkPayment responses.
     */
    public PaymentActionMapper(CoroutineScope scope, PaymentManager paymentManager, String orderId) {
        this.kind = 0;
        this.paymentOrScope = scope;
        this.manager = paymentManager;
        this.configOrOrderId = orderId;
    }
}
