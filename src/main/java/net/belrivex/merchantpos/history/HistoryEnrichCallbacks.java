package net.belrivex.merchantpos.history;

import kotlin.Unit;

import net.belrivex.merchantlib.CheckPaymentResponse;
import net.belrivex.merchantlib.OrderHistoryEntry;

import net.belrivex.merchantpos.order.OrderManagerKt;

/** The callbacks of HistoryManager.enrichOrders: a Paid answer is applied to its entry. */
public final class HistoryEnrichCallbacks {
    public static Object handleResponse(HistoryManager manager, OrderHistoryEntry order, CheckPaymentResponse response) {
        if (response instanceof CheckPaymentResponse.Paid) {
            manager.updateEntry(order.getOrder_id(), new HistoryActionMapper(response, 3));
        }
        return Unit.INSTANCE;
    }

    /** The entry as paid; it stays refundable while less than its amount was refunded. */
    public static Object applyPaidStatus(CheckPaymentResponse.Paid paid, OrderHistoryEntry order) {
        boolean refundable = OrderManagerKt.amountValue(paid.getRefund_amount()).compareTo(OrderManagerKt.amountValue(order.getAmount())) < 0;
        return new OrderHistoryEntry(order.getOrder_id(), order.getTimestamp_s(), order.getAmount(), order.getSummary(), true, refundable);
    }
}
