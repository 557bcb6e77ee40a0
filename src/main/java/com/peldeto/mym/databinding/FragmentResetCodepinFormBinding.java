/*
 * Gives typed access to the fragment_reset_codepin_form layout: a validate button, a divider, two
 * FrameLayout slots and a ScrollView. inflate creates the tree and passes it to bind. bind
 * resolves each child by id and returns the binding only when all five are found, otherwise it
 * throws naming the first missing id.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;

public final class FragmentResetCodepinFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the other child fields are never null after construction, because bind throws before
   * the constructor when a lookup fails.
   */
  @NonNull
  public final CustomButton btnValidate;

  @NonNull
  public final View dividerPinBottom;

  @NonNull
  public final FrameLayout pinCodeFragment;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FrameLayout smsCodeFragment;

  private FragmentResetCodepinFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnValidate, @NonNull View dividerPinBottom,
      @NonNull FrameLayout pinCodeFragment, @NonNull ScrollView scrollView,
      @NonNull FrameLayout smsCodeFragment) {
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.dividerPinBottom = dividerPinBottom;
    this.pinCodeFragment = pinCodeFragment;
    this.scrollView = scrollView;
    this.smsCodeFragment = smsCodeFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetCodepinFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetCodepinFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and is handled by addView below, so the view is added at most once.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reset_codepin_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetCodepinFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids in this method come from three R classes: com.peldeto.mym.myopel.R,
      // org.koin.android.R and com.peldeto.mym.R. A lookup finds its view only when the int value
      // matches the id the inflated layout assigned.
      id = com.peldeto.mym.myopel.R.id.btn_validate;
      CustomButton btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.dividerPinBottom;
      View dividerPinBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerPinBottom == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.pin_code_fragment;
      // A FrameLayout is looked up here, so a view with this id but another type fails with
      // ClassCastException, not with the missing-id exception.
      FrameLayout pinCodeFragment = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeFragment == null) {
        break missingId;
      }

      id = org.koin.android.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sms_code_fragment;
      FrameLayout smsCodeFragment = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeFragment == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups pass.
      return new FragmentResetCodepinFormBinding((ConstraintLayout) rootView, btnValidate,
          dividerPinBottom, pinCodeFragment, scrollView, smsCodeFragment);
    }
    // id still holds the first id that failed. If only sms_code_fragment is missing, the four
    // earlier lookups succeed and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
