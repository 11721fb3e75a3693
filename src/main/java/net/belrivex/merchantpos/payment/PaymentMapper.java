/*
 * Stateless function object: kind 0 passes a String to the payment check error handler, and any
 * other kind passes an HttpRequestBuilder to configureRequest for payment creation.
 */
package net.belrivex.merchantpos.payment;

import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function1;

public final class PaymentMapper implements Function1 {
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return PaymentCheckCallbacks.handleError((String) obj);
            default:
                return PaymentCreateCallbacks.configureRequest((HttpRequestBuilder) obj);
        }
    }

    public PaymentMapper(int kind) {
        this.kind = kind;
    }
}
