/*
 * Binds the fragment_config_fetcher layout, a ConstraintLayout root with a progress indicator and
 * a title text. An instance is created either through inflate, which inflates the layout and
 * forwards the root, or directly through bind on a view inflated elsewhere. bind checks the
 * progress bar and then the title, and builds an instance only when both are found.
 */
package net.belrivex.merchantpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.belrivex.merchantpos.R;

public final class FragmentConfigFetcherBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleView;

  private FragmentConfigFetcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.titleView = titleView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigFetcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigFetcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned. Attaching is done by hand
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_config_fetcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigFetcherBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id so it can be reported.
    int id;
    missingId: {
      // The categories layout uses the same progressBar id constant, but the lookup searches only
      // under this root, so the two never collide.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root type is not checked until this cast, so a differently typed root passes both
      // lookups and then fails with ClassCastException.
      return new FragmentConfigFetcherBinding((ConstraintLayout) rootView, progressBar, titleView);
    }
    // Reached only via break; the message names the resource in package:type/entry form, e.g.
    // net.belrivex.merchantpos:id/titleView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
