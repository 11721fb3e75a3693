/*
 * Binds the order screen layout to typed fields: a ConstraintLayout root with a horizontal button
 * bar, three fragment containers, two guidelines and seven buttons. inflate inflates
 * R.layout.fragment_order and delegates to bind. bind resolves each of the thirteen views by id in
 * field-name order and builds the object only when all are present. The first id that cannot be
 * found is named in a NullPointerException, and bind never returns a partial binding.
 */
package net.belrivex.merchantpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belrivex.merchantpos.R;

public final class FragmentOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView buttonBar;

  @NonNull
  public final Button completeButton;

  @NonNull
  public final ImageButton customButton;

  /**
   * fragment1 to fragment3 are containers only; the binding holds the container views, not any
   * fragments placed inside them.
   */
  @NonNull
  public final FragmentContainerView fragment1;

  @NonNull
  public final FragmentContainerView fragment2;

  @NonNull
  public final FragmentContainerView fragment3;

  /**
   * Guidelines are invisible positioning aids of ConstraintLayout. They are bound like any other
   * view, and a missing one fails bind just as a missing button would.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Button minusButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button plusButton;

  @NonNull
  public final Button prevButton;

  @NonNull
  public final Button restartButton;

  /**
   * Only bind calls this, once every lookup has produced a non-null view; the constructor itself
   * only stores the references.
   */
  private FragmentOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView buttonBar, @NonNull Button completeButton,
      @NonNull ImageButton customButton, @NonNull FragmentContainerView fragment1,
      @NonNull FragmentContainerView fragment2, @NonNull FragmentContainerView fragment3,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Button minusButton,
      @NonNull Button nextButton, @NonNull Button plusButton, @NonNull Button prevButton,
      @NonNull Button restartButton) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.completeButton = completeButton;
    this.customButton = customButton;
    this.fragment1 = fragment1;
    this.fragment2 = fragment2;
    this.fragment3 = fragment3;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.minusButton = minusButton;
    this.nextButton = nextButton;
    this.plusButton = plusButton;
    this.prevButton = prevButton;
    this.restartButton = restartButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no container-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root that bind expects.
    // Attachment happens below, and a true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block with id still set to the failed id. Later lookups
    // are skipped, so only the first missing view in this order is reported.
    missingId: {
      id = R.id.buttonBar;
      // findChildViewById searches below the root but not the root itself, so none of these ids
      // may sit on the ConstraintLayout root.
      HorizontalScrollView buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.completeButton;
      Button completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.customButton;
      ImageButton customButton = ViewBindings.findChildViewById(rootView, id);
      if (customButton == null) {
        break missingId;
      }

      id = R.id.fragment1;
      FragmentContainerView fragment1 = ViewBindings.findChildViewById(rootView, id);
      if (fragment1 == null) {
        break missingId;
      }

      id = R.id.fragment2;
      FragmentContainerView fragment2 = ViewBindings.findChildViewById(rootView, id);
      if (fragment2 == null) {
        break missingId;
      }

      id = R.id.fragment3;
      FragmentContainerView fragment3 = ViewBindings.findChildViewById(rootView, id);
      if (fragment3 == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.minusButton;
      Button minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.plusButton;
      Button plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.prevButton;
      Button prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.restartButton;
      Button restartButton = ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new FragmentOrderBinding((ConstraintLayout) rootView, buttonBar, completeButton,
          customButton, fragment1, fragment2, fragment3, guideline1, guideline2, minusButton,
          nextButton, plusButton, prevButton, restartButton);
    }
    // The numeric id is turned into its package:type/entry resource name, so the exception text
    // names the missing view, for example one ending in restartButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
