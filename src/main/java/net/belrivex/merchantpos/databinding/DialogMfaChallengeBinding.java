/*
 * Binds the dialog_mfa_challenge layout: a LinearLayout root with a message text view and a code
 * entry field wrapped in its TextInputLayout. Callers get an instance either from inflate, which
 * inflates the layout and passes its root on, or directly from bind on an existing view. bind
 * checks the three children in a fixed order and stops at the first one missing, so the fields of
 * a returned binding are never null.
 */
package net.belrivex.merchantpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.belrivex.merchantpos.R;

public final class DialogMfaChallengeBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The editable field itself; the surrounding TextInputLayout below is a separate view with its
   * own id and its own field.
   */
  @NonNull
  public final TextInputEditText mfaCodeInput;

  @NonNull
  public final TextInputLayout mfaCodeInputLayout;

  @NonNull
  public final TextView mfaMessageView;

  private DialogMfaChallengeBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText mfaCodeInput, @NonNull TextInputLayout mfaCodeInputLayout,
      @NonNull TextView mfaMessageView) {
    this.rootView = rootView;
    this.mfaCodeInput = mfaCodeInput;
    this.mfaCodeInputLayout = mfaCodeInputLayout;
    this.mfaMessageView = mfaMessageView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMfaChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no parent-derived layout params and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMfaChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_mfa_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMfaChallengeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id so it can be reported.
    int id;
    missingId: {
      // Order matters only for the message. If both the input and its layout were missing, id
      // still holds mfaCodeInput when the break fires, so that is the one reported.
      id = R.id.mfaCodeInput;
      TextInputEditText mfaCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (mfaCodeInput == null) {
        break missingId;
      }

      id = R.id.mfaCodeInputLayout;
      TextInputLayout mfaCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mfaCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.mfaMessageView;
      TextView mfaMessageView = ViewBindings.findChildViewById(rootView, id);
      if (mfaMessageView == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass, so a root that is not a LinearLayout
      // surfaces as ClassCastException at this point.
      return new DialogMfaChallengeBinding((LinearLayout) rootView, mfaCodeInput, mfaCodeInputLayout,
          mfaMessageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
