package net.belrivex.merchantpos.history;

import kotlin.Unit;

/** The callbacks of HistoryManager.forceDeleteOrder: reload when deleted, show the error if not. */
public final class HistoryForceDeleteCallbacks {
    public static Object handleError(HistoryManager manager, String error) {
        manager.onError(error);
        return Unit.INSTANCE;
    }

    public static Object handleSuccess(HistoryManager manager, Unit result) {
        manager.fetchHistory();
        return Unit.INSTANCE;
    }
}
