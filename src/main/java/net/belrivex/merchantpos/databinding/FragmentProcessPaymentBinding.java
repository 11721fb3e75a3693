/*
 * Holds direct references to the views of the payment screen layout, so callers read fields
 * instead of searching by id. A caller gets an instance from inflate, which builds the layout and
 * passes its root to bind, or calls bind itself with an existing root. bind looks up the ten child
 * views in a fixed order and stops at the first absent one, throwing NullPointerException with
 * that view's resource name. Otherwise it wraps the root, cast to ConstraintLayout, and the
 * children in one object. Every field is final and set once in the constructor, so one instance
 * stays tied to the one view tree given to bind.
 */
package net.belrivex.merchantpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import net.belrivex.merchantpos.R;

public final class FragmentProcessPaymentBinding {
  /**
   * Kept private and reached through getRoot or getRoot_2; it is the same object that was passed
   * to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final Button cancelPaymentButton;

  @NonNull
  public final Button copyButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView orderRefView;

  @NonNull
  public final TextView payIntroView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout qrcodeLayout;

  @NonNull
  public final ImageView qrcodeView;

  @NonNull
  public final Button shareButton;

  private FragmentProcessPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountView, @NonNull Button cancelPaymentButton,
      @NonNull Button copyButton, @NonNull Guideline guideline, @NonNull TextView orderRefView,
      @NonNull TextView payIntroView, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout qrcodeLayout, @NonNull ImageView qrcodeView,
      @NonNull Button shareButton) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.cancelPaymentButton = cancelPaymentButton;
    this.copyButton = copyButton;
    this.guideline = guideline;
    this.orderRefView = orderRefView;
    this.payIntroView = payIntroView;
    this.progressBar = progressBar;
    this.qrcodeLayout = qrcodeLayout;
    this.qrcodeView = qrcodeView;
    this.shareButton = shareButton;
  }

  @NonNull
  public View getRoot() {
    // Delegating means both accessors return the same root object; only the declared type differs,
    // View here and ConstraintLayout in getRoot_2.
    return getRoot_2();
  }

  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static FragmentProcessPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to take layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProcessPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it while still returning the inflated root rather than the parent; the root is then added by
    // hand so bind receives it. With attachToParent true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_process_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProcessPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookup order decides which id is reported: if both copyButton and shareButton are
    // absent, the break at copyButton fires first and only copyButton is named in the message.
    missingId: {
      id = R.id.amountView;
      // findChildViewById is generic, so if the view with this id has an incompatible class, this
      // assignment throws ClassCastException instead of reaching the missing-view path.
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.cancelPaymentButton;
      Button cancelPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelPaymentButton == null) {
        break missingId;
      }

      id = R.id.copyButton;
      Button copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.orderRefView;
      TextView orderRefView = ViewBindings.findChildViewById(rootView, id);
      if (orderRefView == null) {
        break missingId;
      }

      id = R.id.payIntroView;
      TextView payIntroView = ViewBindings.findChildViewById(rootView, id);
      if (payIntroView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.qrcodeLayout;
      ConstraintLayout qrcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeLayout == null) {
        break missingId;
      }

      id = R.id.qrcodeView;
      ImageView qrcodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root passed to bind is not a ConstraintLayout.
      return new FragmentProcessPaymentBinding((ConstraintLayout) rootView, amountView,
          cancelPaymentButton, copyButton, guideline, orderRefView, payIntroView, progressBar,
          qrcodeLayout, qrcodeView, shareButton);
    }
    // getResourceName gives the full name, so the message reads like "Missing required view with
    // ID: net.belrivex.merchantpos:id/amountView".
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the value assigned just before the lookup that failed, which is why each step
    // sets id before it searches.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
