package net.belrivex.merchantpos.payment;

import android.util.Log;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import net.belrivex.merchantlib.CheckPaymentResponse;

/**
 * The callbacks of PaymentManager.checkPayment: an answer counts only while its check is still
 * running; a failed check is logged, as the next one may succeed.
 */
public final class PaymentCheckCallbacks {
    public static Object handleResponse(CoroutineScope scope, PaymentManager manager, String orderId, CheckPaymentResponse response) {
        if (CoroutineScopeKt.isActive(scope)) {
            manager.onPaymentStatus(orderId, response);
        }
        return Unit.INSTANCE;
    }

    public static Object handleError(String error) {
        Log.e(PaymentManager.TAG, "Checking the payment failed: " + error);
        return Unit.INSTANCE;
    }
}
