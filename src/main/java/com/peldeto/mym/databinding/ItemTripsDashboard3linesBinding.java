/*
 * Holds typed references to three CustomTextView children of a row whose root is a LinearLayout.
 * Callers get an instance from one of the inflate methods, or from bind on a view that is already
 * inflated. Both paths end in bind, which looks up each child by id and throws a
 * NullPointerException naming the first id it cannot find. All fields are final and set once in
 * the private constructor, so an instance keeps pointing at the views found when it was built.
 */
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

/** Binding class for the item_trips_dashboard_3lines.xml layout. */
public final class ItemTripsDashboard3linesBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts it to LinearLayout, so a root of another type fails
   * there with a ClassCastException.
   */
  @NonNull private final LinearLayout rootView;

  /** The view with id {@code txt_dashboard_label}. */
  @NonNull public final CustomTextView txtDashboardLabel;

  /** The view with id {@code txt_dashboard_unit}. */
  @NonNull public final CustomTextView txtDashboardUnit;

  /** The view with id {@code txt_dashboard_value}. */
  @NonNull public final CustomTextView txtDashboardValue;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private ItemTripsDashboard3linesBinding(
      @NonNull LinearLayout rootView,
      @NonNull CustomTextView txtDashboardLabel,
      @NonNull CustomTextView txtDashboardUnit,
      @NonNull CustomTextView txtDashboardValue
  ) {
    this.rootView = rootView;
    this.txtDashboardLabel = txtDashboardLabel;
    this.txtDashboardUnit = txtDashboardUnit;
    this.txtDashboardValue = txtDashboardValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ItemTripsDashboard3linesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripsDashboard3linesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent. When
    // parent is given, it still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.item_trips_dashboard_3lines, parent, false);
    // Attaching is done by hand after inflation. A true attachToParent with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripsDashboard3linesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A failed lookup breaks out of this block and skips the return, and id still holds the id
    // that was not found. For example, if txt_dashboard_unit is absent, the label lookup has
    // already passed, id equals R.id.txt_dashboard_unit, and the exception names that view.
    missingId: {
      id = R.id.txt_dashboard_label;
      CustomTextView txtDashboardLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtDashboardLabel == null) {
        break missingId;
      }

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

      // Reached only when all three lookups succeed. The cast assumes the layout root is a
      // LinearLayout.
      return new ItemTripsDashboard3linesBinding((LinearLayout) rootView, txtDashboardLabel,
          txtDashboardUnit, txtDashboardValue);
    }
    // Converts the numeric id into its full resource name, in the package:type/entry form, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
