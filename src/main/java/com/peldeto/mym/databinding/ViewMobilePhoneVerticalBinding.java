package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;
import com.peldeto.mym.view.PhoneEditText;

/**
 * Views of view_mobile_phone_vertical. Unlike ViewMobilePhoneBinding, spinnerCountry here is a
 * CustomTextView, not a Spinner.
 */
public final class ViewMobilePhoneVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhoneEditText petPhoneNumber;

  @NonNull
  public final CustomTextView spinnerCountry;

  @NonNull
  public final CustomTextView textCountry;

  @NonNull
  public final CustomTextView textPhone;

  @NonNull
  public final CustomTextView tvIndicator;

  private ViewMobilePhoneVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull PhoneEditText petPhoneNumber, @NonNull CustomTextView spinnerCountry,
      @NonNull CustomTextView textCountry, @NonNull CustomTextView textPhone,
      @NonNull CustomTextView tvIndicator) {
    this.rootView = rootView;
    this.petPhoneNumber = petPhoneNumber;
    this.spinnerCountry = spinnerCountry;
    this.textCountry = textCountry;
    this.textPhone = textPhone;
    this.tvIndicator = tvIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMobilePhoneVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMobilePhoneVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_mobile_phone_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMobilePhoneVerticalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Several ids below come from com.peldeto.mym.myopel.R. Each must resolve to the id written in
      // the layout; otherwise its lookup returns null and bind throws.
      id = com.peldeto.mym.myopel.R.id.petPhoneNumber;
      PhoneEditText petPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (petPhoneNumber == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.spinner_country;
      // The lookup result is cast to the declared type. A view of another class under this id
      // throws ClassCastException, not the missing-view exception.
      CustomTextView spinnerCountry = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountry == null) {
        break missingId;
      }

      id = R.id.text_country;
      CustomTextView textCountry = ViewBindings.findChildViewById(rootView, id);
      if (textCountry == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.text_phone;
      CustomTextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.tvIndicator;
      CustomTextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      return new ViewMobilePhoneVerticalBinding((LinearLayout) rootView, petPhoneNumber,
          spinnerCountry, textCountry, textPhone, tvIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
