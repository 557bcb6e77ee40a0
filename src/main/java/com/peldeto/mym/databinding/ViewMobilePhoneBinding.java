package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;
import com.peldeto.mym.view.PhoneEditText;

/**
 * Views of view_mobile_phone. The root must be a LinearLayout; bind casts it and throws
 * ClassCastException otherwise.
 */
public final class ViewMobilePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhoneEditText editPhone;

  @NonNull
  public final Spinner spinnerCountry;

  @NonNull
  public final CustomTextView txtIndicator;

  private ViewMobilePhoneBinding(@NonNull LinearLayout rootView, @NonNull PhoneEditText editPhone,
      @NonNull Spinner spinnerCountry, @NonNull CustomTextView txtIndicator) {
    this.rootView = rootView;
    this.editPhone = editPhone;
    this.spinnerCountry = spinnerCountry;
    this.txtIndicator = txtIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMobilePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMobilePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only supplies layout params. Attaching is done
    // below by hand.
    View root = inflater.inflate(R.layout.view_mobile_phone, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMobilePhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_phone;
      PhoneEditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      // This id comes from com.peldeto.mym.myopel.R rather than R. It must match the id used in the
      // layout, or bind fails with the missing-view exception.
      id = com.peldeto.mym.myopel.R.id.spinner_country;
      Spinner spinnerCountry = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountry == null) {
        break missingId;
      }

      id = R.id.txt_indicator;
      CustomTextView txtIndicator = ViewBindings.findChildViewById(rootView, id);
      if (txtIndicator == null) {
        break missingId;
      }

      return new ViewMobilePhoneBinding((LinearLayout) rootView, editPhone, spinnerCountry,
          txtIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
