/*
 * Holds typed references to the views of the fragment_sms_code_receive_refacto layout, under a
 * LinearLayout root: a validate button, a Material TextInputEditText and TextInputLayout, a link
 * text, and two further texts. inflate creates the tree and passes it to bind. bind resolves six
 * ids, all taken from com.peldeto.mym.myopel.R, in field order. It throws on the first missing one
 * and otherwise builds the binding.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;
import com.peldeto.mym.view.TextLinkView;

public final class FragmentSmsCodeReceiveRefactoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnValidate;

  @NonNull
  public final TextInputEditText editCode;

  @NonNull
  public final TextInputLayout textInputEditCode;

  @NonNull
  public final TextLinkView txtCodeExpired;

  @NonNull
  public final CustomTextView txtDescription;

  @NonNull
  public final CustomTextView txtNoSms;

  /**
   * The constructor is private, so the checks in bind are the only way in and no field can be
   * null.
   */
  private FragmentSmsCodeReceiveRefactoBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnValidate, @NonNull TextInputEditText editCode,
      @NonNull TextInputLayout textInputEditCode, @NonNull TextLinkView txtCodeExpired,
      @NonNull CustomTextView txtDescription, @NonNull CustomTextView txtNoSms) {
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.editCode = editCode;
    this.textInputEditCode = textInputEditCode;
    this.txtCodeExpired = txtCodeExpired;
    this.txtDescription = txtDescription;
    this.txtNoSms = txtNoSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsCodeReceiveRefactoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsCodeReceiveRefactoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root; with true, the inflater
    // would return parent instead. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_sms_code_receive_refacto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsCodeReceiveRefactoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = com.peldeto.mym.myopel.R.ViewIds.btn_validate;
      CustomButton btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      // Here edit_code resolves as a TextInputEditText, while the other SMS layout binds it as a
      // CustomEditText. The assignment casts, so the view in this layout must be of the declared
      // type.
      id = com.peldeto.mym.myopel.R.ViewIds.edit_code;
      TextInputEditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.textInput_edit_code;
      TextInputLayout textInputEditCode = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditCode == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.txt_code_expired;
      TextLinkView txtCodeExpired = ViewBindings.findChildViewById(rootView, id);
      if (txtCodeExpired == null) {
        break missingId;
      }

      // The id has a capital D in txt_Description and must match the layout exactly.
      id = com.peldeto.mym.myopel.R.ViewIds.txt_Description;
      CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.txt_no_sms;
      CustomTextView txtNoSms = ViewBindings.findChildViewById(rootView, id);
      if (txtNoSms == null) {
        break missingId;
      }

      // The LinearLayout cast on rootView is not checked beforehand and throws ClassCastException
      // for any other root type.
      return new FragmentSmsCodeReceiveRefactoBinding((LinearLayout) rootView, btnValidate,
          editCode, textInputEditCode, txtCodeExpired, txtDescription, txtNoSms);
    }
    // getResourceName gives the full name, including package and type, of the first id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
