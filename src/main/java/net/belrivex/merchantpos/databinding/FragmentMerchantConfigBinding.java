/*
 * Holds typed references to every view in the merchant configuration layout, so callers never look
 * them up by id themselves. An instance comes either from inflate, which inflates
 * R.layout.fragment_merchant_config and hands the new root to bind, or from calling bind directly
 * on a view that is already inflated. bind resolves all twenty-four child views by id and builds
 * the object only when every one is found. Otherwise it throws, naming the first id it could not
 * resolve. The constructor is private, so bind is the only path to an instance, and every field is
 * final after that.
 */
package net.belrivex.merchantpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

import net.belrivex.merchantpos.R;

public final class FragmentMerchantConfigBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is kept private and reached only through getRoot, which
   * returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is assigned once in the constructor. bind refuses to build the object
   * while any lookup is null, so none of these fields is ever null on a live instance.
   */
  @NonNull
  public final MaterialButtonToggleGroup configToggle;

  @NonNull
  public final RadioButton dateExpiresOption;

  @NonNull
  public final TextView deadlineLabel;

  @NonNull
  public final LinearLayout deadlinePickerLayout;

  @NonNull
  public final RadioGroup expiryOptionGroup;

  @NonNull
  public final LinearLayout expirySection;

  @NonNull
  public final Button forgetTokenButton;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextInputLayout merchantUrlView;

  @NonNull
  public final RadioButton neverExpiresOption;

  @NonNull
  public final Button newConfigButton;

  @NonNull
  public final ConstraintLayout newConfigForm;

  @NonNull
  public final MaterialButton okNewButton;

  /**
   * CameraX preview surface; the binding only holds the reference and does nothing to start or
   * bind a camera.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ProgressBar progressBarNew;

  @NonNull
  public final ProgressBar progressBarQr;

  @NonNull
  public final Button qrConfigButton;

  @NonNull
  public final ConstraintLayout qrConfigForm;

  @NonNull
  public final CheckBox saveTokenCheckBox;

  @NonNull
  public final MaterialButton selectDateButton;

  @NonNull
  public final MaterialButton selectTimeButton;

  @NonNull
  public final TextView selectedDeadline;

  @NonNull
  public final TextInputLayout tokenView;

  @NonNull
  public final TextInputLayout usernameView;

  /**
   * Only bind calls this, and only after all lookups have succeeded. It just stores the references
   * and checks nothing itself, so the non-null guarantee rests entirely on bind.
   */
  private FragmentMerchantConfigBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButtonToggleGroup configToggle, @NonNull RadioButton dateExpiresOption,
      @NonNull TextView deadlineLabel, @NonNull LinearLayout deadlinePickerLayout,
      @NonNull RadioGroup expiryOptionGroup, @NonNull LinearLayout expirySection,
      @NonNull Button forgetTokenButton, @NonNull TextView hintView,
      @NonNull TextInputLayout merchantUrlView, @NonNull RadioButton neverExpiresOption,
      @NonNull Button newConfigButton, @NonNull ConstraintLayout newConfigForm,
      @NonNull MaterialButton okNewButton, @NonNull PreviewView previewView,
      @NonNull ProgressBar progressBarNew, @NonNull ProgressBar progressBarQr,
      @NonNull Button qrConfigButton, @NonNull ConstraintLayout qrConfigForm,
      @NonNull CheckBox saveTokenCheckBox, @NonNull MaterialButton selectDateButton,
      @NonNull MaterialButton selectTimeButton, @NonNull TextView selectedDeadline,
      @NonNull TextInputLayout tokenView, @NonNull TextInputLayout usernameView) {
    this.rootView = rootView;
    this.configToggle = configToggle;
    this.dateExpiresOption = dateExpiresOption;
    this.deadlineLabel = deadlineLabel;
    this.deadlinePickerLayout = deadlinePickerLayout;
    this.expiryOptionGroup = expiryOptionGroup;
    this.expirySection = expirySection;
    this.forgetTokenButton = forgetTokenButton;
    this.hintView = hintView;
    this.merchantUrlView = merchantUrlView;
    this.neverExpiresOption = neverExpiresOption;
    this.newConfigButton = newConfigButton;
    this.newConfigForm = newConfigForm;
    this.okNewButton = okNewButton;
    this.previewView = previewView;
    this.progressBarNew = progressBarNew;
    this.progressBarQr = progressBarQr;
    this.qrConfigButton = qrConfigButton;
    this.qrConfigForm = qrConfigForm;
    this.saveTokenCheckBox = saveTokenCheckBox;
    this.selectDateButton = selectDateButton;
    this.selectTimeButton = selectTimeButton;
    this.selectedDeadline = selectedDeadline;
    this.tokenView = tokenView;
    this.usernameView = usernameView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the exact view that was passed to bind, narrowed to ScrollView by the cast made when
    // the binding was built.
    return rootView;
  }

  @NonNull
  public static FragmentMerchantConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere; the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMerchantConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attachToRoot
    // is always false. When attaching, inflate returns the parent rather than the layout root, and
    // bind needs the layout root. Attaching is therefore done by hand below.
    View root = inflater.inflate(R.layout.fragment_merchant_config, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException,
      // so a caller asking for attachment must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMerchantConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labeled block is the single failure exit. Any lookup that returns null breaks out to the
    // code after the block with id still holding the failed id. Lookups run in field-name order,
    // so when several views are missing only the first in that order is reported.
    missingId: {
      id = R.id.configToggle;
      // findChildViewById searches the root's descendants but skips the root itself, so an id
      // carried by the ScrollView would not be found here.
      MaterialButtonToggleGroup configToggle = ViewBindings.findChildViewById(rootView, id);
      if (configToggle == null) {
        break missingId;
      }

      id = R.id.dateExpiresOption;
      RadioButton dateExpiresOption = ViewBindings.findChildViewById(rootView, id);
      if (dateExpiresOption == null) {
        break missingId;
      }

      id = R.id.deadlineLabel;
      TextView deadlineLabel = ViewBindings.findChildViewById(rootView, id);
      if (deadlineLabel == null) {
        break missingId;
      }

      id = R.id.deadlinePickerLayout;
      LinearLayout deadlinePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (deadlinePickerLayout == null) {
        break missingId;
      }

      id = R.id.expiryOptionGroup;
      RadioGroup expiryOptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (expiryOptionGroup == null) {
        break missingId;
      }

      id = R.id.expirySection;
      LinearLayout expirySection = ViewBindings.findChildViewById(rootView, id);
      if (expirySection == null) {
        break missingId;
      }

      id = R.id.forgetTokenButton;
      Button forgetTokenButton = ViewBindings.findChildViewById(rootView, id);
      if (forgetTokenButton == null) {
        break missingId;
      }

      id = R.id.hintView;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.merchantUrlView;
      TextInputLayout merchantUrlView = ViewBindings.findChildViewById(rootView, id);
      if (merchantUrlView == null) {
        break missingId;
      }

      id = R.id.neverExpiresOption;
      RadioButton neverExpiresOption = ViewBindings.findChildViewById(rootView, id);
      if (neverExpiresOption == null) {
        break missingId;
      }

      id = R.id.newConfigButton;
      Button newConfigButton = ViewBindings.findChildViewById(rootView, id);
      if (newConfigButton == null) {
        break missingId;
      }

      id = R.id.newConfigForm;
      ConstraintLayout newConfigForm = ViewBindings.findChildViewById(rootView, id);
      if (newConfigForm == null) {
        break missingId;
      }

      id = R.id.okNewButton;
      MaterialButton okNewButton = ViewBindings.findChildViewById(rootView, id);
      if (okNewButton == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.progressBarNew;
      ProgressBar progressBarNew = ViewBindings.findChildViewById(rootView, id);
      if (progressBarNew == null) {
        break missingId;
      }

      id = R.id.progressBarQr;
      ProgressBar progressBarQr = ViewBindings.findChildViewById(rootView, id);
      if (progressBarQr == null) {
        break missingId;
      }

      id = R.id.qrConfigButton;
      Button qrConfigButton = ViewBindings.findChildViewById(rootView, id);
      if (qrConfigButton == null) {
        break missingId;
      }

      id = R.id.qrConfigForm;
      ConstraintLayout qrConfigForm = ViewBindings.findChildViewById(rootView, id);
      if (qrConfigForm == null) {
        break missingId;
      }

      id = R.id.saveTokenCheckBox;
      CheckBox saveTokenCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (saveTokenCheckBox == null) {
        break missingId;
      }

      id = R.id.selectDateButton;
      MaterialButton selectDateButton = ViewBindings.findChildViewById(rootView, id);
      if (selectDateButton == null) {
        break missingId;
      }

      id = R.id.selectTimeButton;
      MaterialButton selectTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeButton == null) {
        break missingId;
      }

      id = R.id.selectedDeadline;
      TextView selectedDeadline = ViewBindings.findChildViewById(rootView, id);
      if (selectedDeadline == null) {
        break missingId;
      }

      id = R.id.tokenView;
      TextInputLayout tokenView = ViewBindings.findChildViewById(rootView, id);
      if (tokenView == null) {
        break missingId;
      }

      id = R.id.usernameView;
      TextInputLayout usernameView = ViewBindings.findChildViewById(rootView, id);
      if (usernameView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view that is not a ScrollView, even
      // when its children carry every one of these ids.
      return new FragmentMerchantConfigBinding((ScrollView) rootView, configToggle,
          dateExpiresOption, deadlineLabel, deadlinePickerLayout, expiryOptionGroup, expirySection,
          forgetTokenButton, hintView, merchantUrlView, neverExpiresOption, newConfigButton,
          newConfigForm, okNewButton, previewView, progressBarNew, progressBarQr, qrConfigButton,
          qrConfigForm, saveTokenCheckBox, selectDateButton, selectTimeButton, selectedDeadline,
          tokenView, usernameView);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message names the view. For example, if only the last lookup failed, the entry part is
    // usernameView.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException at bind time, rather than
    // later when a field would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
