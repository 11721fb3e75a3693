/*
 * Binds one row of the order history list: four text views for amount, id, summary and time, plus
 * an ImageButton. inflate inflates the row without attaching, adds it to the parent if asked, then
 * calls bind. bind resolves the five children in a fixed order and throws NullPointerException
 * naming the first absent id. The returned object keeps the root and children in final fields.
 */
package net.belrivex.merchantpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.belrivex.merchantpos.R;

public final class ListItemHistoryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView orderAmountView;

  @NonNull
  public final TextView orderIdView;

  @NonNull
  public final TextView orderSummaryView;

  @NonNull
  public final TextView orderTimeView;

  /**
   * Here refundButton is an ImageButton, while FragmentRefundBinding binds a Button under the same
   * R.id.refundButton constant; each bind checks that id against its own type.
   */
  @NonNull
  public final ImageButton refundButton;

  private ListItemHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView orderAmountView, @NonNull TextView orderIdView,
      @NonNull TextView orderSummaryView, @NonNull TextView orderTimeView,
      @NonNull ImageButton refundButton) {
    this.rootView = rootView;
    this.orderAmountView = orderAmountView;
    this.orderIdView = orderIdView;
    this.orderSummaryView = orderSummaryView;
    this.orderTimeView = orderTimeView;
    this.refundButton = refundButton;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ListItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand so bind sees the row itself; a null parent
    // with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups follow field order, so a row missing both orderAmountView and orderTimeView
      // reports orderAmountView.
      id = R.id.orderAmountView;
      TextView orderAmountView = ViewBindings.findChildViewById(rootView, id);
      if (orderAmountView == null) {
        break missingId;
      }

      id = R.id.orderIdView;
      TextView orderIdView = ViewBindings.findChildViewById(rootView, id);
      if (orderIdView == null) {
        break missingId;
      }

      id = R.id.orderSummaryView;
      TextView orderSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryView == null) {
        break missingId;
      }

      id = R.id.orderTimeView;
      TextView orderTimeView = ViewBindings.findChildViewById(rootView, id);
      if (orderTimeView == null) {
        break missingId;
      }

      id = R.id.refundButton;
      // A plain Button under this id throws ClassCastException, because Button is not an
      // ImageButton.
      ImageButton refundButton = ViewBindings.findChildViewById(rootView, id);
      if (refundButton == null) {
        break missingId;
      }

      // Reached only when all five children exist; a root that is not a ConstraintLayout throws
      // ClassCastException at the cast.
      return new ListItemHistoryBinding((ConstraintLayout) rootView, orderAmountView, orderIdView,
          orderSummaryView, orderTimeView, refundButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
