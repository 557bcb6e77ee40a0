/*
 * Binds the item_trips_child layout: category, date and distance text views under a LinearLayout
 * root. The inflate overloads create the tree and call bind. bind looks the children up in that
 * order, and returns a holder only if all three are found. Otherwise it throws, naming the first
 * absent id.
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

public final class ItemTripsChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView txtCategory;

  @NonNull
  public final CustomTextView txtDate;

  @NonNull
  public final CustomTextView txtDistance;

  private ItemTripsChildBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView txtCategory, @NonNull CustomTextView txtDate,
      @NonNull CustomTextView txtDistance) {
    this.rootView = rootView;
    this.txtCategory = txtCategory;
    this.txtDate = txtDate;
    this.txtDistance = txtDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripsChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripsChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. A true attachToParent requires a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_trips_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripsChildBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out before the later ones. With txt_date and txt_distance both
    // absent, only txt_date is reported.
    missingId: {
      id = R.ViewIds.txt_category;
      CustomTextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.ViewIds.txt_date;
      CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.ViewIds.txt_distance;
      CustomTextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      // All three children were found. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ItemTripsChildBinding((LinearLayout) rootView, txtCategory, txtDate, txtDistance);
    }
    // id still names the lookup that failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
