/*
 * Gives typed access to the history layout, whose root is a SwipeRefreshLayout holding a
 * RecyclerView. inflate inflates R.layout.fragment_merchant_history and passes the root to bind.
 * bind resolves the list by id and throws, naming that id, if it is absent.
 */
package net.belrivex.merchantpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belrivex.merchantpos.R;

public final class FragmentMerchantHistoryBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView listHistory;

  /**
   * Refers to the same object as rootView, because the pull-to-refresh container is the layout
   * root rather than a child of it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentMerchantHistoryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView listHistory, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.listHistory = listHistory;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMerchantHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMerchantHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root. A true attachToParent with a
    // null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_merchant_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMerchantHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.list_history;
      RecyclerView listHistory = ViewBindings.findChildViewById(rootView, id);
      if (listHistory == null) {
        break missingId;
      }

      // Not looked up by id, since findChildViewById skips the root itself. The root is cast
      // instead, which throws ClassCastException if it is not a SwipeRefreshLayout.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentMerchantHistoryBinding((SwipeRefreshLayout) rootView, listHistory,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
