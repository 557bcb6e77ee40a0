/*
 * Inflates the dialog_category_modify layout and holds its delete icon, text field and input
 * layout as fields. Both inflate overloads inflate the root without attaching it, optionally add
 * it to parent themselves, and then hand the root to bind. bind looks up the three required views
 * in a fixed order and either builds the object or throws NullPointerException naming the first id
 * it could not find.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomEditText;

public final class DialogCategoryModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDeleteText;

  @NonNull
  public final CustomEditText editFuelPrice;

  @NonNull
  public final TextInputLayout textInputLayout;

  private DialogCategoryModifyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDeleteText, @NonNull CustomEditText editFuelPrice,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.btnDeleteText = btnDeleteText;
    this.editFuelPrice = editFuelPrice;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCategoryModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCategoryModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false lets the inflater build the root's layout params from
    // parent and still return the root itself, which bind needs; if attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_category_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCategoryModifyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Each failed lookup breaks to the throw below, so when several views are missing only the
    // first in this order (delete icon, price field, input layout) is reported.
    missingId: {
      id = R.id.btn_delete_text;
      ImageView btnDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteText == null) {
        break missingId;
      }

      // This id comes from com.peldeto.mym.myopel.R, while the first comes from com.peldeto.mym.R.
      id = com.peldeto.mym.myopel.R.id.edit_fuel_price;
      CustomEditText editFuelPrice = ViewBindings.findChildViewById(rootView, id);
      if (editFuelPrice == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so a root of any other type fails with
      // ClassCastException, but only after all three lookups succeed.
      return new DialogCategoryModifyBinding((LinearLayout) rootView, btnDeleteText, editFuelPrice,
          textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
