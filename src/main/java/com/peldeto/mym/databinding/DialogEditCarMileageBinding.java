/*
 * Inflates the dialog_edit_car_mileage layout and holds its numeric field, input layout,
 * description and unit text as fields. inflate inflates the root without attaching, adds it to
 * parent if asked, then hands it to bind. bind resolves the four required views in a fixed order
 * and either builds the binding on a RelativeLayout root or throws NullPointerException naming the
 * first id not found.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomNumberEditText;
import com.peldeto.mym.view.CustomTextView;

public final class DialogEditCarMileageBinding implements ViewBinding {
  /**
   * Unlike a LinearLayout root, this root is a RelativeLayout, and getRoot returns it with that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomNumberEditText editFuelPrice;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final CustomTextView txtDescription;

  @NonNull
  public final CustomTextView txtUnit;

  private DialogEditCarMileageBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomNumberEditText editFuelPrice, @NonNull TextInputLayout textInputLayout,
      @NonNull CustomTextView txtDescription, @NonNull CustomTextView txtUnit) {
    this.rootView = rootView;
    this.editFuelPrice = editFuelPrice;
    this.textInputLayout = textInputLayout;
    this.txtDescription = txtDescription;
    this.txtUnit = txtUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditCarMileageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditCarMileageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent to build layout params but attach false so it returns the new
    // root; addView then attaches it, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_edit_car_mileage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditCarMileageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // The order is number field, input layout, description, unit; each null result breaks out at
    // once, leaving later views unsearched.
    missingId: {
      // Every id in this bind comes from com.peldeto.mym.myopel.R, not com.peldeto.mym.R.
      id = com.peldeto.mym.myopel.R.id.edit_fuel_price;
      CustomNumberEditText editFuelPrice = ViewBindings.findChildViewById(rootView, id);
      if (editFuelPrice == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_description;
      CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_unit;
      CustomTextView txtUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtUnit == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so bind fails with ClassCastException for a root of
      // another type even when all views are found.
      return new DialogEditCarMileageBinding((RelativeLayout) rootView, editFuelPrice,
          textInputLayout, txtDescription, txtUnit);
    }
    // For example, a missing unit label makes the message end in id/txt_unit, after the first
    // three lookups have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
