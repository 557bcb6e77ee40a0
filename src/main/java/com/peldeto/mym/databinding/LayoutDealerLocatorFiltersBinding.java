/*
 * Binds a dealer locator filter panel: a RelativeLayout root with a validate button, a
 * LinearLayout of items and a title. inflate creates the layout without attaching it, adds it to
 * parent only when attachToParent is true, then calls bind. bind resolves the three children in
 * order and throws with the resource name of the first one absent.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class LayoutDealerLocatorFiltersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnValidate;

  @NonNull
  public final LinearLayout itemsList;

  @NonNull
  public final CustomTextView txtTitle;

  private LayoutDealerLocatorFiltersBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnValidate, @NonNull LinearLayout itemsList,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.itemsList = itemsList;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDealerLocatorFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDealerLocatorFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters at this point; it must be non-null if attachToParent
    // is true, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_dealer_locator_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDealerLocatorFiltersBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves the failing id in place for the message
    // below.
    missingId: {
      // btn_validate and txt_title come from com.peldeto.mym.myopel.R, while itemsList comes from the
      // app's R.
      id = com.peldeto.mym.myopel.R.id.btn_validate;
      CustomButton btnValidate = ViewBindings.findChildViewById(rootView,
          com.peldeto.mym.myopel.R.id.btn_validate);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.id.itemsList;
      LinearLayout itemsList = ViewBindings.findChildViewById(rootView, R.id.itemsList);
      if (itemsList == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView,
          com.peldeto.mym.myopel.R.id.txt_title);
      if (txtTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all three lookups succeed.
      return new LayoutDealerLocatorFiltersBinding((RelativeLayout) rootView, btnValidate,
          itemsList, txtTitle);
    }
    // For example, if itemsList is missing, id is R.id.itemsList here and the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
