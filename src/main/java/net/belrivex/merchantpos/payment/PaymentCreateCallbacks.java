package net.belrivex.merchantpos.payment;

import io.ktor.http.ContentType;
import io.ktor.http.HttpMessagePropertiesKt;

import io.ktor.client.request.HttpRequestBuilder;

import kotlin.Unit;

import net.belrivex.merchantlib.MerchantConfig;
import net.belrivex.merchantlib.PostOrderResponse;

/**
 * The callbacks of PaymentManager.createPayment: the request is sent as JSON, the created order's
 * id goes into the payment, which is then checked, and an error fails the payment.
 */
public final class PaymentCreateCallbacks {
    public static Object handleResponse(PaymentManager manager, Payment payment, MerchantConfig merchantConfig, PostOrderResponse response) {
        Payment created = new Payment(payment.getAmount(), payment.getSummary(), payment.getProducts(), payment.getOrderRef(), response.getOrder_id(), null, false, null);
        manager.setPayment(created);
        manager.checkPayment(merchantConfig, response.getOrder_id());
        return Unit.INSTANCE;
    }

    public static Object handleError(PaymentManager manager, String error) {
        manager.failPayment(error);
        return Unit.INSTANCE;
    }

    public static Object configureRequest(HttpRequestBuilder builder) {
        HttpMessagePropertiesKt.contentType(builder, ContentType.Application.INSTANCE.getJson());
        return Unit.INSTANCE;
    }
}
