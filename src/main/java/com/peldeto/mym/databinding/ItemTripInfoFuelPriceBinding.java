/*
 * Binds the item_trip_info_fuel_price layout: an icon, an info icon, and label and value text
 * views in a LinearLayout root. inflate delegates to bind. bind resolves the four children in the
 * order icon, icon_info, txt_label, txt_value, with ids drawn from three different R classes. The
 * first child it cannot find ends the lookup with an exception naming that child.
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

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ItemTripInfoFuelPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconInfo;

  @NonNull
  public final CustomTextView txtLabel;

  @NonNull
  public final CustomTextView txtValue;

  private ItemTripInfoFuelPriceBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView iconInfo, @NonNull CustomTextView txtLabel,
      @NonNull CustomTextView txtValue) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconInfo = iconInfo;
    this.txtLabel = txtLabel;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripInfoFuelPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripInfoFuelPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created detached. attachToParent true needs a non-null parent, which also supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.item_trip_info_fuel_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripInfoFuelPriceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The icon id comes from the androidx.media R class, so the layout's icon must carry that id
      // value.
      id = androidx.media.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // This id is read from the com.peldeto.mym.myopel R class, not from com.peldeto.mym.R like the
      // others.
      id = com.peldeto.mym.myopel.R.ViewIds.icon_info;
      // The info icon is checked after the icon and before the label. A layout missing both
      // icon_info and txt_label reports icon_info.
      ImageView iconInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconInfo == null) {
        break missingId;
      }

      id = R.ViewIds.txt_label;
      CustomTextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.ViewIds.txt_value;
      CustomTextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      // Reached only when all four children exist. The root cast requires a LinearLayout.
      return new ItemTripInfoFuelPriceBinding((LinearLayout) rootView, icon, iconInfo, txtLabel,
          txtValue);
    }
    // id holds whichever of the three R classes' ids failed, and getResourceName reports it by its
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
