package net.belrivex.merchantpos.refund;

import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;

import net.belrivex.merchantlib.CheckPaymentResponse;

/**
 * The status callback of RefundManager.observeRefundStatus: the sink says whether the wallet has
 * taken the refund; while it has not, the order is checked again.
 */
public final class RefundStatusCallback {
    public static Object handleResponse(RefundManager manager, MutableStateFlow sink, CheckPaymentResponse response) {
        boolean taken = response instanceof CheckPaymentResponse.Paid && !((CheckPaymentResponse.Paid) response).getRefund_pending();
        sink.setValue(taken);
        if (!taken) {
            manager.observeLater();
        }
        return Unit.INSTANCE;
    }
}
