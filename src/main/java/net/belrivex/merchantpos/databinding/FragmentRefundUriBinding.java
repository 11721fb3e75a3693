/*
 * Binds the refund QR screen: a QR image, amount, intro and reference texts, a guideline, and
 * cancel and complete buttons under a ConstraintLayout root. Callers use inflate for a new tree or
 * bind for an existing one, and both paths end in bind. bind searches the seven children in order
 * and throws NullPointerException naming the first missing id. A successful bind returns one
 * object whose final fields point into that tree.
 */
package net.belrivex.merchantpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import net.belrivex.merchantpos.R;

public final class FragmentRefundUriBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelRefundButton;

  @NonNull
  public final Button completeButton;

  /**
   * A Guideline draws nothing, yet bind still requires its id, so removing it from the layout
   * makes every bind of this layout fail.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView refundAmountView;

  @NonNull
  public final TextView refundIntroView;

  @NonNull
  public final ImageView refundQrcodeView;

  @NonNull
  public final TextView refundRefView;

  private FragmentRefundUriBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelRefundButton, @NonNull Button completeButton,
      @NonNull Guideline guideline, @NonNull TextView refundAmountView,
      @NonNull TextView refundIntroView, @NonNull ImageView refundQrcodeView,
      @NonNull TextView refundRefView) {
    this.rootView = rootView;
    this.cancelRefundButton = cancelRefundButton;
    this.completeButton = completeButton;
    this.guideline = guideline;
    this.refundAmountView = refundAmountView;
    this.refundIntroView = refundIntroView;
    this.refundQrcodeView = refundQrcodeView;
    this.refundRefView = refundRefView;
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
  public static FragmentRefundUriBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing supplies layout params and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRefundUriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand so that bind gets the inflated root and not the parent; a null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_refund_uri, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefundUriBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // cancelRefundButton is looked up first, so a layout missing both it and refundRefView
      // reports cancelRefundButton.
      id = R.id.cancelRefundButton;
      Button cancelRefundButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelRefundButton == null) {
        break missingId;
      }

      id = R.id.completeButton;
      Button completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.refundAmountView;
      TextView refundAmountView = ViewBindings.findChildViewById(rootView, id);
      if (refundAmountView == null) {
        break missingId;
      }

      id = R.id.refundIntroView;
      TextView refundIntroView = ViewBindings.findChildViewById(rootView, id);
      if (refundIntroView == null) {
        break missingId;
      }

      id = R.id.refundQrcodeView;
      ImageView refundQrcodeView = ViewBindings.findChildViewById(rootView, id);
      if (refundQrcodeView == null) {
        break missingId;
      }

      id = R.id.refundRefView;
      TextView refundRefView = ViewBindings.findChildViewById(rootView, id);
      if (refundRefView == null) {
        break missingId;
      }

      // All seven views were found by this point; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentRefundUriBinding((ConstraintLayout) rootView, cancelRefundButton,
          completeButton, guideline, refundAmountView, refundIntroView, refundQrcodeView,
          refundRefView);
    }
    // id holds the id of the lookup that failed, so its full resource name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
