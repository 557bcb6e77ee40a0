/*
 * Binds the item_trips_dashboard_2lines layout, a LinearLayout root holding one dashboard label
 * text view. Both inflate overloads end in bind. bind finds txt_dashboard_label and returns the
 * holder, or throws an exception naming that id.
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

public final class ItemTripsDashboard2linesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView txtDashboardLabel;

  private ItemTripsDashboard2linesBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView txtDashboardLabel) {
    this.rootView = rootView;
    this.txtDashboardLabel = txtDashboardLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripsDashboard2linesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripsDashboard2linesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. parent only supplies layout parameters, and it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_trips_dashboard_2lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripsDashboard2linesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // There is only one required child, so any failure here reports txt_dashboard_label.
    missingId: {
      id = R.ViewIds.txt_dashboard_label;
      CustomTextView txtDashboardLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtDashboardLabel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemTripsDashboard2linesBinding((LinearLayout) rootView, txtDashboardLabel);
    }
    // Runs only when the label lookup returned null. The message carries that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
