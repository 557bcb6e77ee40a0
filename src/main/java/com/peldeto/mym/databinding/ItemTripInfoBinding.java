/*
 * Binds the item_trip_info layout: an icon ImageView plus label and value text views in a
 * LinearLayout root. The inflate overloads delegate to bind. bind looks the children up in the
 * order icon, label, value, and throws naming the first one not found.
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

public final class ItemTripInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomTextView txtLabel;

  @NonNull
  public final CustomTextView txtValue;

  private ItemTripInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull CustomTextView txtLabel, @NonNull CustomTextView txtValue) {
    this.rootView = rootView;
    this.icon = icon;
    this.txtLabel = txtLabel;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached, and parent, if any, only supplies layout parameters.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_trip_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The icon id is taken from the androidx.media R class. The lookup finds the icon only if
      // the layout's view carries that same id value.
      id = androidx.media.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      // All three children were found. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new ItemTripInfoBinding((LinearLayout) rootView, icon, txtLabel, txtValue);
    }
    // id still holds the lookup that failed. If txt_label is absent, the message names txt_label,
    // and txt_value is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
