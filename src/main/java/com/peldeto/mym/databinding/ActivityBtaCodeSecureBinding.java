/*
 * Inflates activity_bta_code_secure and binds its ScrollView root to eight typed fields: a scroll
 * anchor view, a validate button, a PercentRelativeLayout container, the code EditText with its
 * TextInputLayout, a toolbar and a description text. bind resolves each child by ID in declaration
 * order and stops at the first one not found, throwing with that ID's resource name. The
 * scrollView field is not looked up; it is the root itself, so scrollView and getRoot() return the
 * same object.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class ActivityBtaCodeSecureBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View anchorForScroll;

  @NonNull
  public final CustomButton btnValidate;

  @NonNull
  public final PercentRelativeLayout container;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputLayout textInputLayoutCode;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView txtDescription;

  private ActivityBtaCodeSecureBinding(@NonNull ScrollView rootView, @NonNull View anchorForScroll,
      @NonNull CustomButton btnValidate, @NonNull PercentRelativeLayout container,
      @NonNull EditText editCode, @NonNull ScrollView scrollView,
      @NonNull TextInputLayout textInputLayoutCode, @NonNull Toolbar toolbar,
      @NonNull CustomTextView txtDescription) {
    this.rootView = rootView;
    this.anchorForScroll = anchorForScroll;
    this.btnValidate = btnValidate;
    this.container = container;
    this.editCode = editCode;
    this.scrollView = scrollView;
    this.textInputLayoutCode = textInputLayoutCode;
    this.toolbar = toolbar;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBtaCodeSecureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBtaCodeSecureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params; attaching is left to the next step so bind
    // always receives the inflated ScrollView rather than the parent. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_bta_code_secure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBtaCodeSecureBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break leaves the block with id naming the view that was not found. Lookup order decides
    // which missing view gets reported: if both btn_validate and txt_description are absent, only
    // btn_validate appears in the message.
    missingId: {
      id = R.id.anchorForScroll;
      View anchorForScroll = ViewBindings.findChildViewById(rootView, id);
      if (anchorForScroll == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.btn_validate;
      CustomButton btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.container;
      PercentRelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      // No lookup is needed because the root is the scroll view; the cast throws
      // ClassCastException if the layout root is not a ScrollView, before the remaining lookups
      // run.
      ScrollView scrollView = (ScrollView) rootView;

      // anchorForScroll and textInputLayout_code use com.peldeto.mym.R, and the other lookups use
      // com.peldeto.mym.myopel.R.
      id = R.id.textInputLayout_code;
      TextInputLayout textInputLayoutCode = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCode == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_description;
      CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      return new ActivityBtaCodeSecureBinding((ScrollView) rootView, anchorForScroll, btnValidate,
          container, editCode, scrollView, textInputLayoutCode, toolbar, txtDescription);
    }
    // getResourceName turns the numeric ID into a package:type/entry string, which is joined onto
    // the fixed prefix for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
