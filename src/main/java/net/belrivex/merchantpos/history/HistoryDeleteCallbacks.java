package net.belrivex.merchantpos.history;

import kotlin.Unit;

/** The callbacks of HistoryManager.deleteOrder: reload when deleted, offer force delete when refused. */
public final class HistoryDeleteCallbacks {
    public static Object handleSuccess(HistoryManager manager, Unit result) {
        manager.fetchHistory();
        return Unit.INSTANCE;
    }

    public static Object handleError(HistoryManager manager, String orderId, String error) {
        manager.onDeleteRefused(orderId, error);
        return Unit.INSTANCE;
    }
}
