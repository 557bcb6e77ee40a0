/*
 * Binds the views of the fragment_enrolment_form layout to typed fields under a ConstraintLayout
 * root: a validate button, a divider, a scroll view and two frame containers. The inflate
 * overloads create the root and hand it to bind. bind resolves all five children by id in a fixed
 * sequence and throws a NullPointerException naming the first id it cannot find.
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

public final class FragmentEnrolmentFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnValidateEnrollment;

  @NonNull
  public final View dividerPinBottom;

  @NonNull
  public final FrameLayout pinCodeFragment;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FrameLayout smsCodeFragment;

  private FragmentEnrolmentFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnValidateEnrollment, @NonNull View dividerPinBottom,
      @NonNull FrameLayout pinCodeFragment, @NonNull ScrollView scrollView,
      @NonNull FrameLayout smsCodeFragment) {
    this.rootView = rootView;
    this.btnValidateEnrollment = btnValidateEnrollment;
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
  public static FragmentEnrolmentFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnrolmentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout parameters come from parent. The root
    // is added below only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_enrolment_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnrolmentFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id last tried, so a break reports that view. For example, a missing
    // pin_code_fragment stops here before the scrollView and sms_code_fragment lookups, and the
    // message names pin_code_fragment.
    missingId: {
      id = com.peldeto.mym.myopel.R.id.btn_validate_enrollment;
      CustomButton btnValidateEnrollment = ViewBindings.findChildViewById(rootView, id);
      if (btnValidateEnrollment == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.dividerPinBottom;
      View dividerPinBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerPinBottom == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.pin_code_fragment;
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

      // Reached only after all five lookups returned views. The cast throws a ClassCastException
      // if the root passed to bind is not a ConstraintLayout.
      return new FragmentEnrolmentFormBinding((ConstraintLayout) rootView, btnValidateEnrollment,
          dividerPinBottom, pinCodeFragment, scrollView, smsCodeFragment);
    }
    // Converts the numeric id of the failed lookup into its resource name, so the exception
    // message reads as a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
