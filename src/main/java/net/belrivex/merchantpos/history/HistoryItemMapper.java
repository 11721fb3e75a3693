package net.belrivex.merchantpos.history;

import net.belrivex.merchantlib.OrderHistoryEntry;

import unnamed.ComposerHandle;
import unnamed.Func0;
import unnamed.Func3;
import unnamed.ItemScope;

/**
 * Renders one order history row. It captures the order, its status, its selection state and four
 * actions, and takes the item scope, composer and an Integer at call time.
 */
public final class HistoryItemMapper implements Func3 {
    public final boolean $selected;
    public final HistoryStatus $status;
    public final OrderHistoryEntry $order;
    public final Func0 $onDelete;
    public final Func0 $onSelectionToggle;
    public final Func0 $onDeleteForce;
    public final Func0 $onRefund;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The call order puts onSelectionToggle before onDelete, matching the constructor rather
        // than the field order.
        return HistoryFragmentKt.renderHistoryItem(this.$order, this.$status, this.$selected, this.$onSelectionToggle, this.$onDelete, this.$onDeleteForce, this.$onRefund, (ItemScope) obj, (ComposerHandle) obj2, (Integer) obj3);
    }

    public HistoryItemMapper(OrderHistoryEntry order, HistoryStatus status, boolean selected, Func0 onSelectionToggle, Func0 onDelete, Func0 onDeleteForce, Func0 onRefund) {
        this.$order = order;
        this.$status = status;
        this.$selected = selected;
        this.$onSelectionToggle = onSelectionToggle;
        this.$onDelete = onDelete;
        this.$onDeleteForce = onDeleteForce;
        this.$onRefund = onRefund;
    }
}
