package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ItemMaintenanceYearSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ImageView upFlesh;

  @NonNull
  public final CustomTextView year;

  private ItemMaintenanceYearSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout background, @NonNull ImageView upFlesh, @NonNull CustomTextView year) {
    this.rootView = rootView;
    this.background = background;
    this.upFlesh = upFlesh;
    this.year = year;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintenanceYearSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintenanceYearSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params for that parent without
    // attaching it, and when attachToParent is true parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_maintenance_year_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintenanceYearSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id holding
    // the first missing view, and the lookups after it are skipped.
    missingId: {
      id = R.id.background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.upFlesh;
      ImageView upFlesh = ViewBindings.findChildViewById(rootView, id);
      if (upFlesh == null) {
        break missingId;
      }

      id = R.id.year;
      CustomTextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      return new ItemMaintenanceYearSectionBinding((RelativeLayout) rootView, background, upFlesh,
          year);
    }
    // For example, if upFlesh is absent, id is R.id.upFlesh here, and getResourceName turns it
    // into a package:id/upFlesh style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
