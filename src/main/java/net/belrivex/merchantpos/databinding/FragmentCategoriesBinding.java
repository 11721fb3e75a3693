/*
 * Binds the fragment_categories layout, a ConstraintLayout root holding a RecyclerView list and a
 * progress indicator. inflate creates the view tree and hands its root to bind. bind resolves both
 * children, list first, and either returns a binding with two non-null fields or throws with the
 * name of the first missing id.
 */
package net.belrivex.merchantpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import net.belrivex.merchantpos.R;

public final class FragmentCategoriesBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view is bound here; this class sets no adapter or layout manager on it, so the caller
   * has to attach them.
   */
  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoriesList, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.categoriesList = categoriesList;
    this.progressBar = progressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and is attached afterwards, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id so it can be reported.
    int id;
    missingId: {
      // Checked before the progress bar, so if both are missing the exception names
      // categoriesList.
      id = R.id.categoriesList;
      RecyclerView categoriesList = ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast is unchecked until here, so a root that is not a ConstraintLayout passes both
      // lookups and then throws ClassCastException.
      return new FragmentCategoriesBinding((ConstraintLayout) rootView, categoriesList,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
