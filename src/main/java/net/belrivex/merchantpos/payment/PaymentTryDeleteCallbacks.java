/*
 * Callbacks for a normal order delete. A success is only logged. A refusal is logged as a warning
 * and is followed by a forced delete of the same order through PaymentManager.
 */
package net.belrivex.merchantpos.payment;

import android.util.Log;

import kotlin.Unit;

/** The callbacks of PaymentManager.tryDeleteOrder: where the backend refuses, it is forced. */
public final class PaymentTryDeleteCallbacks {
    public static Object handleError(String orderId, PaymentManager manager, String error) {
        Log.w(PaymentManager.TAG, "Deleting order " + orderId + " was refused: " + error);
        manager.forceDeleteOrder(orderId);
        return Unit.INSTANCE;
    }

    public static Object handleSuccess(String orderId, PaymentManager manager, Unit result) {
        Log.i(PaymentManager.TAG, "Deleted order " + orderId);
        return Unit.INSTANCE;
    }
}
