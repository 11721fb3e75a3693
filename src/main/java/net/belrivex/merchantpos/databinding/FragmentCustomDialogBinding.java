/*
 * Binds the fragment_custom_dialog layout: a ConstraintLayout root with a title, text input
 * layouts for a product name and an amount, a currency label, and add and cancel buttons. The two
 * inflate overloads both delegate to bind. bind looks up six required children in alphabetical
 * field order and throws on the first one absent, naming it. A returned binding therefore holds
 * six non-null views plus the root, all in final fields.
 */
package net.belrivex.merchantpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import net.belrivex.merchantpos.R;

public final class FragmentCustomDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addButton;

  /**
   * Bound as the TextInputLayout wrapper. The edit text inside it has no field here, so callers
   * reach it through the layout, for example with getEditText.
   */
  @NonNull
  public final TextInputLayout amountLayout;

  @NonNull
  public final Button cancelButton;

  /**
   * A plain TextView here, unlike the amount entry screen, where currencyView is an auto-complete
   * picker; the same id name maps to different classes per layout.
   */
  @NonNull
  public final TextView currencyView;

  /**
   * Also a wrapper only, like amountLayout; the product name text is read through this layout's
   * inner edit text.
   */
  @NonNull
  public final TextInputLayout productNameLayout;

  @NonNull
  public final TextView titleView;

  private FragmentCustomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addButton, @NonNull TextInputLayout amountLayout,
      @NonNull Button cancelButton, @NonNull TextView currencyView,
      @NonNull TextInputLayout productNameLayout, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.amountLayout = amountLayout;
    this.cancelButton = cancelButton;
    this.currencyView = currencyView;
    this.productNameLayout = productNameLayout;
    this.titleView = titleView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and attaching follows below. A null
    // parent combined with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.fragment_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id so it can be reported.
    int id;
    missingId: {
      // Lookups follow alphabetical order, not on-screen order. With several views missing, the
      // one reported is the earliest name alphabetically, for example addButton before titleView.
      id = R.id.addButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.amountLayout;
      TextInputLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.currencyView;
      TextView currencyView = ViewBindings.findChildViewById(rootView, id);
      if (currencyView == null) {
        break missingId;
      }

      id = R.id.productNameLayout;
      TextInputLayout productNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (productNameLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new FragmentCustomDialogBinding((ConstraintLayout) rootView, addButton, amountLayout,
          cancelButton, currencyView, productNameLayout, titleView);
    }
    // Resolves the id left by the break into its resource name, so the message identifies the view
    // by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
