/*
 * Wraps the device-activation layout, giving typed access to its buttons, text fields, labels and
 * two LinearLayout sections named for the PIN and SMS code steps. inflate creates the tree and
 * passes it to bind. bind resolves all ten children in a fixed order before the private
 * constructor runs, and the first absent one ends bind with an exception carrying its resource
 * name. How these views are shown or wired up is left to the caller.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class FragmentDeviceActivationBinding implements ViewBinding {
  /**
   * Kept as a LinearLayout, the type bind casts the root to, and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAskSmsCode;

  @NonNull
  public final Button buttonValidatePin;

  @NonNull
  public final Button buttonValidateSmsCode;

  @NonNull
  public final EditText editTextSmscode;

  @NonNull
  public final EditText editextPin;

  @NonNull
  public final EditText edittextConfirmPin;

  @NonNull
  public final LinearLayout linearLayoutPin;

  @NonNull
  public final LinearLayout linearLayoutSmsCode;

  @NonNull
  public final TextView textViewCodepin;

  @NonNull
  public final TextView textViewSmscode;

  /**
   * Private so that every instance comes through bind with all views already checked non-null.
   */
  private FragmentDeviceActivationBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAskSmsCode, @NonNull Button buttonValidatePin,
      @NonNull Button buttonValidateSmsCode, @NonNull EditText editTextSmscode,
      @NonNull EditText editextPin, @NonNull EditText edittextConfirmPin,
      @NonNull LinearLayout linearLayoutPin, @NonNull LinearLayout linearLayoutSmsCode,
      @NonNull TextView textViewCodepin, @NonNull TextView textViewSmscode) {
    this.rootView = rootView;
    this.buttonAskSmsCode = buttonAskSmsCode;
    this.buttonValidatePin = buttonValidatePin;
    this.buttonValidateSmsCode = buttonValidateSmsCode;
    this.editTextSmscode = editTextSmscode;
    this.editextPin = editextPin;
    this.edittextConfirmPin = edittextConfirmPin;
    this.linearLayoutPin = linearLayoutPin;
    this.linearLayoutSmsCode = linearLayoutSmsCode;
    this.textViewCodepin = textViewCodepin;
    this.textViewSmscode = textViewSmscode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches by hand only when asked; parent may be null only
   * while attachToParent is false.
   */
  @NonNull
  public static FragmentDeviceActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceActivationBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the block can report exactly which view
    // was missing.
    int id;
    // Lookups run top to bottom and break on the first null. For example, if both PIN fields are
    // absent, editext_pin is checked first and is the one reported.
    missingId: {
      id = R.ViewIds.button_ask_sms_code;
      Button buttonAskSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonAskSmsCode == null) {
        break missingId;
      }

      id = R.ViewIds.button_validate_pin;
      Button buttonValidatePin = ViewBindings.findChildViewById(rootView, id);
      if (buttonValidatePin == null) {
        break missingId;
      }

      id = R.ViewIds.button_validate_sms_code;
      Button buttonValidateSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonValidateSmsCode == null) {
        break missingId;
      }

      id = R.ViewIds.editText_smscode;
      EditText editTextSmscode = ViewBindings.findChildViewById(rootView, id);
      if (editTextSmscode == null) {
        break missingId;
      }

      id = R.ViewIds.editext_pin;
      EditText editextPin = ViewBindings.findChildViewById(rootView, id);
      if (editextPin == null) {
        break missingId;
      }

      id = R.ViewIds.edittext_confirm_pin;
      EditText edittextConfirmPin = ViewBindings.findChildViewById(rootView, id);
      if (edittextConfirmPin == null) {
        break missingId;
      }

      id = R.ViewIds.linear_layout_pin;
      LinearLayout linearLayoutPin = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPin == null) {
        break missingId;
      }

      id = R.ViewIds.linear_layout_sms_code;
      LinearLayout linearLayoutSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSmsCode == null) {
        break missingId;
      }

      id = R.ViewIds.textView_codepin;
      TextView textViewCodepin = ViewBindings.findChildViewById(rootView, id);
      if (textViewCodepin == null) {
        break missingId;
      }

      id = R.ViewIds.textView_smscode;
      TextView textViewSmscode = ViewBindings.findChildViewById(rootView, id);
      if (textViewSmscode == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new FragmentDeviceActivationBinding((LinearLayout) rootView, buttonAskSmsCode,
          buttonValidatePin, buttonValidateSmsCode, editTextSmscode, editextPin, edittextConfirmPin,
          linearLayoutPin, linearLayoutSmsCode, textViewCodepin, textViewSmscode);
    }
    // Turns the numeric id into its package:type/entry name so the exception message identifies
    // the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
