/*
 * Logging callbacks for a forced order delete. Nothing is retried and no payment state changes, so
 * a failure here only leaves a log line while the order stays at the backend.
 */
package net.belrivex.merchantpos.payment;

import android.util.Log;

import kotlin.Unit;

/** The callbacks of PaymentManager.forceDeleteOrder: both outcomes are only logged. */
public final class PaymentForceDeleteCallbacks {
    public static Object handleError(String orderId, String error) {
        Log.e(PaymentManager.TAG, "Force deleting order " + orderId + " failed: " + error);
        return Unit.INSTANCE;
    }

    public static Object handleSuccess(String orderId, Unit result) {
        Log.i(PaymentManager.TAG, "Force deleted order " + orderId);
        return Unit.INSTANCE;
    }
}
