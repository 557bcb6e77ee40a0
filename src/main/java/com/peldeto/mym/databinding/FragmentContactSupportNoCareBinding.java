/*
 * Binds a ScrollView-rooted layout made of a question image, a title and two steps, each step with
 * an indicator, a call-to-action text and a description. These are exposed as eight final fields.
 * The inflate overloads delegate to bind, which checks the children one at a time in field order
 * and throws a NullPointerException naming the first ID it cannot find, so a returned binding
 * always has every field set.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class FragmentContactSupportNoCareBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imgContactQuestions;

  /**
   * Bound as TextView despite its prefix, as is imgStepTwo, so only TextView methods are available
   * on it.
   */
  @NonNull
  public final TextView imgStepOne;

  @NonNull
  public final TextView imgStepTwo;

  @NonNull
  public final TextView titleContactNoCare;

  @NonNull
  public final TextView txtCtaStepOne;

  @NonNull
  public final TextView txtCtaStepTwo;

  @NonNull
  public final TextView txtDescriptionStepOne;

  @NonNull
  public final TextView txtDescriptionStepTwo;

  private FragmentContactSupportNoCareBinding(@NonNull ScrollView rootView,
      @NonNull ImageView imgContactQuestions, @NonNull TextView imgStepOne,
      @NonNull TextView imgStepTwo, @NonNull TextView titleContactNoCare,
      @NonNull TextView txtCtaStepOne, @NonNull TextView txtCtaStepTwo,
      @NonNull TextView txtDescriptionStepOne, @NonNull TextView txtDescriptionStepTwo) {
    this.rootView = rootView;
    this.imgContactQuestions = imgContactQuestions;
    this.imgStepOne = imgStepOne;
    this.imgStepTwo = imgStepTwo;
    this.titleContactNoCare = titleContactNoCare;
    this.txtCtaStepOne = txtCtaStepOne;
    this.txtCtaStepTwo = txtCtaStepTwo;
    this.txtDescriptionStepOne = txtDescriptionStepOne;
    this.txtDescriptionStepTwo = txtDescriptionStepTwo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactSupportNoCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactSupportNoCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, so inflate returns this layout's own
    // root for bind to cast.
    View root = inflater.inflate(R.layout.fragment_contact_support_no_care, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactSupportNoCareBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips the constructor and leaves id holding the missing view's ID.
    missingId: {
      // This lookup and the two description lookups take their IDs from com.peldeto.mym.R, while
      // the other five use com.peldeto.mym.myopel.R. All of them must match the IDs in the
      // inflated layout.
      id = R.ViewIds.imgContactQuestions;
      ImageView imgContactQuestions = ViewBindings.findChildViewById(rootView, id);
      if (imgContactQuestions == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.imgStepOne;
      TextView imgStepOne = ViewBindings.findChildViewById(rootView, id);
      if (imgStepOne == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.imgStepTwo;
      TextView imgStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgStepTwo == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.titleContactNoCare;
      TextView titleContactNoCare = ViewBindings.findChildViewById(rootView, id);
      if (titleContactNoCare == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.txtCtaStepOne;
      TextView txtCtaStepOne = ViewBindings.findChildViewById(rootView, id);
      if (txtCtaStepOne == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.txtCtaStepTwo;
      TextView txtCtaStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtCtaStepTwo == null) {
        break missingId;
      }

      id = R.ViewIds.txtDescriptionStepOne;
      TextView txtDescriptionStepOne = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionStepOne == null) {
        break missingId;
      }

      id = R.ViewIds.txtDescriptionStepTwo;
      TextView txtDescriptionStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionStepTwo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView, even though every child was
      // found.
      return new FragmentContactSupportNoCareBinding((ScrollView) rootView, imgContactQuestions,
          imgStepOne, imgStepTwo, titleContactNoCare, txtCtaStepOne, txtCtaStepTwo,
          txtDescriptionStepOne, txtDescriptionStepTwo);
    }
    // For example, if only txtCtaStepTwo is absent, five lookups succeed, the sixth breaks, and
    // the message ends with that entry's qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
