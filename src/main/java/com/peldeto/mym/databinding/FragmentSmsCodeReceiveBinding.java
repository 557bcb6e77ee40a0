/*
 * Holds typed references to the views of the fragment_sms_code_receive layout, under a
 * LinearLayout root: a validate button, a divider, a code entry field, three TextLinkView texts, a
 * description and a title text. inflate builds the tree, and bind resolves eight ids in field
 * order. The first id not found aborts bind with a NullPointerException naming it; otherwise the
 * private constructor stores all eight views.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomEditText;
import com.peldeto.mym.view.CustomTextView;
import com.peldeto.mym.view.TextLinkView;

public final class FragmentSmsCodeReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnValidate;

  @NonNull
  public final View dividerBelow;

  @NonNull
  public final CustomEditText editCode;

  @NonNull
  public final TextLinkView txtCodeExpired;

  @NonNull
  public final TextLinkView txtCodeIncorrect;

  @NonNull
  public final CustomTextView txtDescription;

  @NonNull
  public final TextLinkView txtNoSms;

  @NonNull
  public final TextView txtTrustedPhoneTitle;

  /**
   * Only bind calls this, after all eight lookups have returned non-null views.
   */
  private FragmentSmsCodeReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnValidate, @NonNull View dividerBelow,
      @NonNull CustomEditText editCode, @NonNull TextLinkView txtCodeExpired,
      @NonNull TextLinkView txtCodeIncorrect, @NonNull CustomTextView txtDescription,
      @NonNull TextLinkView txtNoSms, @NonNull TextView txtTrustedPhoneTitle) {
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.dividerBelow = dividerBelow;
    this.editCode = editCode;
    this.txtCodeExpired = txtCodeExpired;
    this.txtCodeIncorrect = txtCodeIncorrect;
    this.txtDescription = txtDescription;
    this.txtNoSms = txtNoSms;
    this.txtTrustedPhoneTitle = txtTrustedPhoneTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsCodeReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout attributes have no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsCodeReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches directly, because it would then return parent instead of the
    // root that bind expects. The manual addView requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_sms_code_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsCodeReceiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Ids are drawn from both com.peldeto.mym.myopel.R and R. Each must resolve to the id used in
      // the inflated layout, or bind() throws here.
      id = com.peldeto.mym.myopel.R.ViewIds.btn_validate;
      CustomButton btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.ViewIds.divider_below;
      // dividerBelow is typed as a plain View, so a view of any type under divider_below is
      // accepted.
      View dividerBelow = ViewBindings.findChildViewById(rootView, id);
      if (dividerBelow == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.edit_code;
      CustomEditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.txt_code_expired;
      TextLinkView txtCodeExpired = ViewBindings.findChildViewById(rootView, id);
      if (txtCodeExpired == null) {
        break missingId;
      }

      id = R.ViewIds.txt_code_incorrect;
      TextLinkView txtCodeIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (txtCodeIncorrect == null) {
        break missingId;
      }

      // This id is spelled txtDescription in R.ViewIds, while the refacto layout looks up
      // txt_Description in the other R class.
      id = R.ViewIds.txtDescription;
      CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.txt_no_sms;
      TextLinkView txtNoSms = ViewBindings.findChildViewById(rootView, id);
      if (txtNoSms == null) {
        break missingId;
      }

      id = R.ViewIds.txt_trusted_phone_title;
      TextView txtTrustedPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTrustedPhoneTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException only after all eight lookups pass.
      return new FragmentSmsCodeReceiveBinding((LinearLayout) rootView, btnValidate, dividerBelow,
          editCode, txtCodeExpired, txtCodeIncorrect, txtDescription, txtNoSms,
          txtTrustedPhoneTitle);
    }
    // For example, if edit_code and txt_no_sms are both absent, the checks stop at edit_code and
    // that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
