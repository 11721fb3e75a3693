/*
 * Three-argument function that renders one row of the history list. It holds an order, its status,
 * a selection flag and four callbacks. On invoke it passes these values, followed by the
 * LazyItemScope, Composer and Integer it receives, to renderHistoryItem.
 */
package net.belrivex.merchantpos.history;

import net.belrivex.merchantlib.OrderHistoryEntry;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class HistoryItemMapper implements Function3 {
    public final boolean selected;
    public final HistoryStatus status;
    public final OrderHistoryEntry order;
    public final Function0 onDelete;
    public final Function0 onSelectionToggle;
    public final Function0 onDeleteForce;
    public final Function0 onRefund;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The captured values go first and in constructor order, with the three invoke arguments
        // cast and appended after them. Rendering happens as a side effect, so the method returns
        // Unit.
        HistoryFragmentKt.renderHistoryItem(this.order, this.status, this.selected, this.onSelectionToggle, this.onDelete, this.onDeleteForce, this.onRefund, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
        return Unit.INSTANCE;
    }

    public HistoryItemMapper(OrderHistoryEntry order, HistoryStatus status, boolean selected, Function0 onSelectionToggle, Function0 onDelete, Function0 onDeleteForce, Function0 onRefund) {
        this.order = order;
        this.status = status;
        this.selected = selected;
        this.onSelectionToggle = onSelectionToggle;
        this.onDelete = onDelete;
        this.onDeleteForce = onDeleteForce;
        this.onRefund = onRefund;
    }
}
