/*
 * Binds the refund form layout: amount and reason text inputs with their layouts, a currency
 * label, a progress bar, and abort and refund buttons. inflate builds the layout without
 * attaching, optionally adds it to the parent, then calls bind. bind resolves the eight children
 * in field order and fails with NullPointerException naming the first absent id. The result keeps
 * each view in a final field, so every field refers to a view inside the tree that was given to
 * bind.
 */
package net.belrivex.merchantpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.belrivex.merchantpos.R;

public final class FragmentRefundBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button abortButton;

  /**
   * Each input is bound twice, as the TextInputEditText that holds the typed text and as its
   * TextInputLayout, each found under its own id.
   */
  @NonNull
  public final TextInputEditText amountInputView;

  @NonNull
  public final TextInputLayout amountView;

  @NonNull
  public final TextView currencyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputEditText reasonInputView;

  @NonNull
  public final TextInputLayout reasonView;

  @NonNull
  public final Button refundButton;

  private FragmentRefundBinding(@NonNull ConstraintLayout rootView, @NonNull Button abortButton,
      @NonNull TextInputEditText amountInputView, @NonNull TextInputLayout amountView,
      @NonNull TextView currencyView, @NonNull ProgressBar progressBar,
      @NonNull TextInputEditText reasonInputView, @NonNull TextInputLayout reasonView,
      @NonNull Button refundButton) {
    this.rootView = rootView;
    this.abortButton = abortButton;
    this.amountInputView = amountInputView;
    this.amountView = amountView;
    this.currencyView = currencyView;
    this.progressBar = progressBar;
    this.reasonInputView = reasonInputView;
    this.reasonView = reasonView;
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
  public static FragmentRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root itself, which bind needs;
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks run in field order, so a layout lacking both reasonView and refundButton fails on
      // reasonView and only that id appears in the message.
      id = R.id.abortButton;
      Button abortButton = ViewBindings.findChildViewById(rootView, id);
      if (abortButton == null) {
        break missingId;
      }

      id = R.id.amountInputView;
      // If the view with this id is a plain EditText rather than a TextInputEditText, this
      // assignment throws ClassCastException, not the missing-view error.
      TextInputEditText amountInputView = ViewBindings.findChildViewById(rootView, id);
      if (amountInputView == null) {
        break missingId;
      }

      id = R.id.amountView;
      TextInputLayout amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.currencyView;
      TextView currencyView = ViewBindings.findChildViewById(rootView, id);
      if (currencyView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reasonInputView;
      TextInputEditText reasonInputView = ViewBindings.findChildViewById(rootView, id);
      if (reasonInputView == null) {
        break missingId;
      }

      id = R.id.reasonView;
      TextInputLayout reasonView = ViewBindings.findChildViewById(rootView, id);
      if (reasonView == null) {
        break missingId;
      }

      id = R.id.refundButton;
      Button refundButton = ViewBindings.findChildViewById(rootView, id);
      if (refundButton == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new FragmentRefundBinding((ConstraintLayout) rootView, abortButton, amountInputView,
          amountView, currencyView, progressBar, reasonInputView, reasonView, refundButton);
    }
    // For an absent abortButton the message ends in the full name, e.g.
    // "net.belrivex.merchantpos:id/abortButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
