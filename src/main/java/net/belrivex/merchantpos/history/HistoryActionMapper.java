/*
 * Function object that routes a history callback result to one handler chosen by kind, passing the
 * captured target as the handler's first argument.
 */
package net.belrivex.merchantpos.history;

import net.belrivex.merchantlib.CheckPaymentResponse;
import net.belrivex.merchantlib.OrderHistoryEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HistoryActionMapper implements Function1 {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 to 2 expect target to be a HistoryManager and handle delete success,
        // force-delete error and force-delete success. Any other kind expects target to be a
        // CheckPaymentResponse.Paid and the argument to be an OrderHistoryEntry.
        switch (this.kind) {
            case 0:
                return HistoryDeleteCallbacks.handleSuccess((HistoryManager) this.target, (Unit) obj);
            case 1:
                return HistoryForceDeleteCallbacks.handleError((HistoryManager) this.target, (String) obj);
            case 2:
                return HistoryForceDeleteCallbacks.handleSuccess((HistoryManager) this.target, (Unit) obj);
            default:
                return HistoryEnrichCallbacks.applyPaidStatus((CheckPaymentResponse.Paid) this.target, (OrderHistoryEntry) obj);
        }
    }

    public HistoryActionMapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
