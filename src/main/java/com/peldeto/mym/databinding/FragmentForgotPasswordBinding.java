/*
 * Wraps the inflated forgot-password layout so callers reach its email field, validate button,
 * title and message views through typed final fields instead of repeated findViewById calls. Both
 * inflate overloads end in bind, which looks up each required child once, in a fixed order. It
 * either builds the holder or throws, naming the first id it could not find. The root is a
 * RelativeLayout returned by getRoot, and createAccountLayout refers to that same root object.
 * Instances come only from these static factories, since the constructor is private.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomEditText;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnValidate;

  @NonNull
  public final RelativeLayout createAccountLayout;

  @NonNull
  public final CustomEditText editEmail;

  @NonNull
  public final LinearLayout forgotPassword;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  @NonNull
  public final CustomTextView titleForgotPassword;

  @NonNull
  public final CustomTextView tvEmailActivationerrormsg;

  @NonNull
  public final CustomTextView txtForgotPassword;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of the public
   * fields is null.
   */
  private FragmentForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnValidate, @NonNull RelativeLayout createAccountLayout,
      @NonNull CustomEditText editEmail, @NonNull LinearLayout forgotPassword,
      @NonNull ScrollView scrollView, @NonNull TextInputLayout textInputLayoutEmail,
      @NonNull CustomTextView titleForgotPassword, @NonNull CustomTextView tvEmailActivationerrormsg,
      @NonNull CustomTextView txtForgotPassword) {
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.createAccountLayout = createAccountLayout;
    this.editEmail = editEmail;
    this.forgotPassword = forgotPassword;
    this.scrollView = scrollView;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.titleForgotPassword = titleForgotPassword;
    this.tvEmailActivationerrormsg = tvEmailActivationerrormsg;
    this.txtForgotPassword = txtForgotPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, while a
    // non-null parent still supplies matching layout params; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so the caller must pass a non-null parent in that
      // case or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Example: if the layout lacks the email field, this first lookup succeeds, id is then set
      // to R.ViewIds.editEmail, the null check breaks out, and the message below names that
      // resource.
      id = com.peldeto.mym.myopel.R.FlavorViewIds.btnValidate;
      CustomButton btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      // Cast instead of searched, so it can never lead to the missing-view path; a root that is
      // not a RelativeLayout throws ClassCastException here, before the remaining lookups run.
      RelativeLayout createAccountLayout = (RelativeLayout) rootView;

      id = R.ViewIds.editEmail;
      CustomEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.ViewIds.forgotPassword;
      LinearLayout forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = org.koin.android.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ViewIds.textInputLayout_email;
      TextInputLayout textInputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      id = R.ViewIds.title_forgot_password;
      CustomTextView titleForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (titleForgotPassword == null) {
        break missingId;
      }

      id = R.ViewIds.tv_emailActivationerrormsg;
      CustomTextView tvEmailActivationerrormsg = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailActivationerrormsg == null) {
        break missingId;
      }

      id = R.ViewIds.txt_forgot_password;
      CustomTextView txtForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      return new FragmentForgotPasswordBinding((RelativeLayout) rootView, btnValidate,
          createAccountLayout, editEmail, forgotPassword, scrollView, textInputLayoutEmail,
          titleForgotPassword, tvEmailActivationerrormsg, txtForgotPassword);
    }
    // Reached only through a break; getResourceName turns the int into the package:type/entry
    // form, or throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
