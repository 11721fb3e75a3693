package net.belrivex.merchantpos.history;

import net.belrivex.merchantlib.CheckPaymentResponse;
import net.belrivex.merchantlib.OrderHistoryEntry;

import unnamed.EmptyResult;
import unnamed.Func1;

/**
 * Kinds 0 to 2 need a HistoryManager target. Any other kind needs a CheckPaymentResponse.Paid
 * target and receives the OrderHistoryEntry as the argument.
 */
public final class HistoryActionMapper implements Func1 {
    public final int $kind;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        switch (this.$kind) {
            case 0:
                return HistoryManager$deleteOrder$1.handleSuccess((HistoryManager) this.target, (EmptyResult) obj);
            case 1:
                return HistoryManager$forceDeleteOrder$1.handleError((HistoryManager) this.target, (String) obj);
            case 2:
                return HistoryManager$forceDeleteOrder$1.handleSuccess((HistoryManager) this.target, (EmptyResult) obj);
            default:
                return HistoryManager$enrichOrders$1.applyPaidStatus((CheckPaymentResponse.Paid) this.target, (OrderHistoryEntry) obj);
        }
    }

    public HistoryActionMapper(Object target, int kind) {
        this.$kind = kind;
        this.target = target;
    }
}
