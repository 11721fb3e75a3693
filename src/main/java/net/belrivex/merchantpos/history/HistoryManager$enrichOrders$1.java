package net.belrivex.merchantpos.history;

import kotlin.Unit;

import net.belrivex.merchantlib.CheckPaymentResponse;
import net.belrivex.merchantlib.OrderHistoryEntry;

import java.math.BigDecimal;

/** The callbacks of HistoryManager.enrichOrders: a Paid answer is applied to its entry. */
public final class HistoryManager$enrichOrders$1 {
    public static Object handleResponse(HistoryManager manager, OrderHistoryEntry order, CheckPaymentResponse response) {
        if (response instanceof CheckPaymentResponse.Paid) {
            manager.updateEntry(order.getOrder_id(), new HistoryActionMapper(response, 3));
        }
        return Unit.INSTANCE;
    }

    /** The entry as paid; it stays refundable while less than its amount was refunded. */
    public static Object applyPaidStatus(CheckPaymentResponse.Paid paid, OrderHistoryEntry order) {
        BigDecimal refunded = new BigDecimal(paid.getRefund_amount().substring(paid.getRefund_amount().indexOf(':') + 1));
        BigDecimal amount = new BigDecimal(order.getAmount().substring(order.getAmount().indexOf(':') + 1));
        return new OrderHistoryEntry(order.getOrder_id(), order.getTimestamp_s(), order.getAmount(), order.getSummary(), true, refunded.compareTo(amount) < 0);
    }
}
