/*
 * Function object that pairs a HistoryManager with one captured target and routes the callback
 * argument by kind.
 */
package net.belrivex.merchantpos.history;

import net.belrivex.merchantlib.CheckPaymentResponse;
import net.belrivex.merchantlib.OrderHistoryEntry;

import kotlin.jvm.functions.Function1;

public final class HistoryOrderMapper implements Function1 {
    public final int kind;
    public final HistoryManager manager;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 reads target as a String and passes the String argument to the delete error
        // handler. Any other kind reads target as an OrderHistoryEntry and the argument as a
        // CheckPaymentResponse.
        switch (this.kind) {
            case 0:
                return HistoryDeleteCallbacks.handleError(this.manager, (String) this.target, (String) obj);
            default:
                return HistoryEnrichCallbacks.handleResponse(this.manager, (OrderHistoryEntry) this.target, (CheckPaymentResponse) obj);
        }
    }

    public HistoryOrderMapper(HistoryManager historyManager, Object target, int kind) {
        this.kind = kind;
        this.manager = historyManager;
        this.target = target;
    }
}
