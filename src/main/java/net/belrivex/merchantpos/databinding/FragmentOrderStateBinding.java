/*
 * Binds the order state layout, a ConstraintLayout holding a RecyclerView and a TextView, to typed
 * fields. Instances come from inflate, which inflates R.layout.fragment_order_state, or from bind
 * on an existing view. bind checks orderList before totalView and fails with a
 * NullPointerException naming the first id it cannot find.
 */
package net.belrivex.merchantpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belrivex.merchantpos.R;

public final class FragmentOrderStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final TextView totalView;

  private FragmentOrderStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView orderList, @NonNull TextView totalView) {
    this.rootView = rootView;
    this.orderList = orderList;
    this.totalView = totalView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root rather than the parent. A true
    // attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_order_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderStateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A null lookup breaks here with id holding the failed id. If both views are missing, only
    // orderList is named, because it is checked first.
    missingId: {
      id = R.id.orderList;
      RecyclerView orderList = ViewBindings.findChildViewById(rootView, id);
      if (orderList == null) {
        break missingId;
      }

      id = R.id.totalView;
      TextView totalView = ViewBindings.findChildViewById(rootView, id);
      if (totalView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a ConstraintLayout.
      return new FragmentOrderStateBinding((ConstraintLayout) rootView, orderList, totalView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
