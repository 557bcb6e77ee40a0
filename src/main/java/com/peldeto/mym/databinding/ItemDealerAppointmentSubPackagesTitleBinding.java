/*
 * Wraps a view inflated from the item_dealer_appointment_sub_packages_title layout and exposes its
 * root, whose forfait field is that same root, plus two children that must be present. Both
 * inflate overloads funnel into bind. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class ItemDealerAppointmentSubPackagesTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same LinearLayout object as rootView, because bind casts the root itself instead
   * of searching for a child.
   */
  @NonNull
  public final LinearLayout forfait;

  @NonNull
  public final ImageView ivSubpackageTitle;

  @NonNull
  public final View separator;

  private ItemDealerAppointmentSubPackagesTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout forfait, @NonNull ImageView ivSubpackageTitle,
      @NonNull View separator) {
    this.rootView = rootView;
    this.forfait = forfait;
    this.ivSubpackageTitle = ivSubpackageTitle;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDealerAppointmentSubPackagesTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDealerAppointmentSubPackagesTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false and handled below, so a true value needs a
    // non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_dealer_appointment_sub_packages_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDealerAppointmentSubPackagesTitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the error path, and only the return inside it
    // skips the throw. For example, if iv_subpackage_title is found but separator is not, id still
    // holds R.id.separator and the message names that resource.
    missingId: {
      LinearLayout forfait = (LinearLayout) rootView;

      id = R.id.iv_subpackage_title;
      ImageView ivSubpackageTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSubpackageTitle == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ItemDealerAppointmentSubPackagesTitleBinding((LinearLayout) rootView, forfait,
          ivSubpackageTitle, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
