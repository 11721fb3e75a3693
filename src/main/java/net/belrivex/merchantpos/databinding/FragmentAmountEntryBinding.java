/*
 * Binds the fragment_amount_entry layout, a ConstraintLayout root with an amount display, a
 * currency picker, a charge button and a numeric keypad. The keypad has ten digit keys plus clear
 * and backspace. Six views, the two panes and four guidelines, exist only in certain layout
 * variants, so their fields are nullable and their lookups never abort binding. Every other view
 * is required: bind walks them in field order and throws on the first one absent. Both inflate
 * overloads end in bind, so every instance passes the same checks.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import net.belrivex.merchantpos.R;

public final class FragmentAmountEntryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated variant has no amount pane, so callers must check it before use.
   */
  @Nullable
  public final ConstraintLayout amountPane;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final Button chargeButton;

  @NonNull
  public final TextInputLayout currencyLayout;

  @NonNull
  public final MaterialAutoCompleteTextView currencyView;

  /**
   * The four guideline fields are nullable for the same reason as the panes. When present they are
   * ConstraintLayout positioning helpers, not interactive views.
   */
  @Nullable
  public final Guideline guidelineCharge;

  @Nullable
  public final Guideline guidelineNumpadEnd;

  @Nullable
  public final Guideline guidelineNumpadStart;

  @Nullable
  public final Guideline guidelineSplit;

  /**
   * The digit keys key0 to key9 are separate fields rather than an array, so code that handles
   * them uniformly must gather them itself.
   */
  @NonNull
  public final MaterialButton key0;

  @NonNull
  public final MaterialButton key1;

  @NonNull
  public final MaterialButton key2;

  @NonNull
  public final MaterialButton key3;

  @NonNull
  public final MaterialButton key4;

  @NonNull
  public final MaterialButton key5;

  @NonNull
  public final MaterialButton key6;

  @NonNull
  public final MaterialButton key7;

  @NonNull
  public final MaterialButton key8;

  @NonNull
  public final MaterialButton key9;

  @NonNull
  public final MaterialButton keyBackspace;

  @NonNull
  public final MaterialButton keyClear;

  /**
   * Optional like amountPane, while numpad below is required in every variant.
   */
  @Nullable
  public final ConstraintLayout keypadPane;

  @NonNull
  public final ConstraintLayout numpad;

  /**
   * Takes the root and twenty-three views positionally in field order. bind must pass them in
   * exactly this sequence, because many adjacent parameters share a type and a swap would still
   * compile.
   */
  private FragmentAmountEntryBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout amountPane, @NonNull TextView amountView,
      @NonNull Button chargeButton, @NonNull TextInputLayout currencyLayout,
      @NonNull MaterialAutoCompleteTextView currencyView, @Nullable Guideline guidelineCharge,
      @Nullable Guideline guidelineNumpadEnd, @Nullable Guideline guidelineNumpadStart,
      @Nullable Guideline guidelineSplit, @NonNull MaterialButton key0,
      @NonNull MaterialButton key1, @NonNull MaterialButton key2, @NonNull MaterialButton key3,
      @NonNull MaterialButton key4, @NonNull MaterialButton key5, @NonNull MaterialButton key6,
      @NonNull MaterialButton key7, @NonNull MaterialButton key8, @NonNull MaterialButton key9,
      @NonNull MaterialButton keyBackspace, @NonNull MaterialButton keyClear,
      @Nullable ConstraintLayout keypadPane, @NonNull ConstraintLayout numpad) {
    this.rootView = rootView;
    this.amountPane = amountPane;
    this.amountView = amountView;
    this.chargeButton = chargeButton;
    this.currencyLayout = currencyLayout;
    this.currencyView = currencyView;
    this.guidelineCharge = guidelineCharge;
    this.guidelineNumpadEnd = guidelineNumpadEnd;
    this.guidelineNumpadStart = guidelineNumpadStart;
    this.guidelineSplit = guidelineSplit;
    this.key0 = key0;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.keyBackspace = keyBackspace;
    this.keyClear = keyClear;
    this.keypadPane = keypadPane;
    this.numpad = numpad;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAmountEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAmountEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. The view is attached by hand below,
    // so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_amount_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAmountEntryBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id so it can be reported;
    // views present only in some layout variants may be null.
    int id;
    missingId: {
      // Optional lookups pass the id literal instead of assigning id. This way id keeps the last
      // required id checked, and a break never reports an optional view.
      ConstraintLayout amountPane = ViewBindings.findChildViewById(rootView, R.id.amountPane);

      // Worked case: in a variant where amountView exists but chargeButton does not, id is set to
      // chargeButton just before its null check. The break fires there, and the message names
      // chargeButton even if later keys are missing too.
      id = R.id.amountView;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.chargeButton;
      Button chargeButton = ViewBindings.findChildViewById(rootView, id);
      if (chargeButton == null) {
        break missingId;
      }

      id = R.id.currencyLayout;
      TextInputLayout currencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (currencyLayout == null) {
        break missingId;
      }

      id = R.id.currencyView;
      MaterialAutoCompleteTextView currencyView = ViewBindings.findChildViewById(rootView, id);
      if (currencyView == null) {
        break missingId;
      }

      // Guidelines are read but never checked, so a variant without them still binds, and their
      // null values reach the nullable fields unchanged.
      Guideline guidelineCharge = ViewBindings.findChildViewById(rootView, R.id.guidelineCharge);

      Guideline guidelineNumpadEnd = ViewBindings.findChildViewById(rootView, R.id.guidelineNumpadEnd);

      Guideline guidelineNumpadStart = ViewBindings.findChildViewById(rootView, R.id.guidelineNumpadStart);

      Guideline guidelineSplit = ViewBindings.findChildViewById(rootView, R.id.guidelineSplit);

      // Each of the twelve keypad buttons is required, and they are checked from key0 through
      // keyClear. Whichever is first absent stops binding.
      id = R.id.key0;
      MaterialButton key0 = ViewBindings.findChildViewById(rootView, id);
      if (key0 == null) {
        break missingId;
      }

      id = R.id.key1;
      MaterialButton key1 = ViewBindings.findChildViewById(rootView, id);
      if (key1 == null) {
        break missingId;
      }

      id = R.id.key2;
      MaterialButton key2 = ViewBindings.findChildViewById(rootView, id);
      if (key2 == null) {
        break missingId;
      }

      id = R.id.key3;
      MaterialButton key3 = ViewBindings.findChildViewById(rootView, id);
      if (key3 == null) {
        break missingId;
      }

      id = R.id.key4;
      MaterialButton key4 = ViewBindings.findChildViewById(rootView, id);
      if (key4 == null) {
        break missingId;
      }

      id = R.id.key5;
      MaterialButton key5 = ViewBindings.findChildViewById(rootView, id);
      if (key5 == null) {
        break missingId;
      }

      id = R.id.key6;
      MaterialButton key6 = ViewBindings.findChildViewById(rootView, id);
      if (key6 == null) {
        break missingId;
      }

      id = R.id.key7;
      MaterialButton key7 = ViewBindings.findChildViewById(rootView, id);
      if (key7 == null) {
        break missingId;
      }

      id = R.id.key8;
      MaterialButton key8 = ViewBindings.findChildViewById(rootView, id);
      if (key8 == null) {
        break missingId;
      }

      id = R.id.key9;
      MaterialButton key9 = ViewBindings.findChildViewById(rootView, id);
      if (key9 == null) {
        break missingId;
      }

      id = R.id.keyBackspace;
      MaterialButton keyBackspace = ViewBindings.findChildViewById(rootView, id);
      if (keyBackspace == null) {
        break missingId;
      }

      id = R.id.keyClear;
      MaterialButton keyClear = ViewBindings.findChildViewById(rootView, id);
      if (keyClear == null) {
        break missingId;
      }

      // Looked up between the keys and numpad to match field order; like the other optional views,
      // it may come back null.
      ConstraintLayout keypadPane = ViewBindings.findChildViewById(rootView, R.id.keypadPane);

      id = R.id.numpad;
      ConstraintLayout numpad = ViewBindings.findChildViewById(rootView, id);
      if (numpad == null) {
        break missingId;
      }

      // The root is cast only after every required lookup succeeds, so a root of another type
      // surfaces as ClassCastException after the null checks.
      return new FragmentAmountEntryBinding((ConstraintLayout) rootView, amountPane, amountView,
          chargeButton, currencyLayout, currencyView, guidelineCharge, guidelineNumpadEnd,
          guidelineNumpadStart, guidelineSplit, key0, key1, key2, key3, key4, key5, key6, key7,
          key8, key9, keyBackspace, keyClear, keypadPane, numpad);
    }
    // Turns the numeric id held at the break back into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
