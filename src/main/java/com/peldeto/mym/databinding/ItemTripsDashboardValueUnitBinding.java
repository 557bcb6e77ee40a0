/*
 * Gives typed access to a value text view and a unit text view whose layout is inflated directly
 * into a container supplied by the caller. Because of that, the container itself acts as the
 * binding's root: inflate adds the layout's views to parent and then binds against parent. bind
 * looks up the unit view first and the value view second. It throws a NullPointerException naming
 * the first id it does not find.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

/** Binding class for the item_trips_dashboard_value_unit.xml layout. */
public final class ItemTripsDashboardValueUnitBinding implements ViewBinding {
  /**
   * Declared as a plain View because the root is whatever container the views were inflated into,
   * not a type fixed by the layout.
   */
  @NonNull private final View rootView;

  /** The view with id {@code txt_dashboard_unit}. */
  @NonNull public final CustomTextView txtDashboardUnit;

  /** The view with id {@code txt_dashboard_value}. */
  @NonNull public final CustomTextView txtDashboardValue;

  private ItemTripsDashboardValueUnitBinding(
      @NonNull View rootView,
      @NonNull CustomTextView txtDashboardUnit,
      @NonNull CustomTextView txtDashboardValue
  ) {
    this.rootView = rootView;
    this.txtDashboardUnit = txtDashboardUnit;
    this.txtDashboardValue = txtDashboardValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripsDashboardValueUnitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The inflate call below attaches into parent, so a null parent is rejected before inflation
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument overload attaches the inflated views to parent and returns parent, so its
    // return value is not kept.
    inflater.inflate(R.layout.item_trips_dashboard_value_unit, parent);
    // Binding against parent means the lookups search the whole container, which may hold other
    // views besides the ones inflated here.
    return bind(parent);
  }

  @NonNull
  public static ItemTripsDashboardValueUnitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // On a failed lookup, control leaves this block with id set to the missing view's id. For
    // example, a container without txt_dashboard_value passes the unit lookup and reaches the
    // throw with R.id.txt_dashboard_value.
    missingId: {
      id = R.id.txt_dashboard_unit;
      CustomTextView txtDashboardUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtDashboardUnit == null) {
        break missingId;
      }

      id = R.id.txt_dashboard_value;
      CustomTextView txtDashboardValue = ViewBindings.findChildViewById(rootView, id);
      if (txtDashboardValue == null) {
        break missingId;
      }

      // No cast is needed here, unlike bindings with a fixed root type, since any View is accepted
      // as the root.
      return new ItemTripsDashboardValueUnitBinding(rootView, txtDashboardUnit, txtDashboardValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
