/*
 * Binds a layout whose root is a RelativeLayout holding eight required descendants: two
 * LinearLayouts, two plain views, two image views and two text views. inflate produces the tree
 * and passes its root to bind. bind resolves each ID in a fixed order, stops at the first absent
 * one, and passes only a complete set to the private constructor. Callers then read the public
 * final fields, or call getRoot to place the whole item.
 */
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

public final class ItemMaintenanceTimelineTodaySimpleOvV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LinearLayout, so bind casts the view found under R.id.background to that class.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final View lineViewDown;

  @NonNull
  public final View lineViewUp;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final ImageView toDayRoundedIcon;

  @NonNull
  public final ImageView toDayTriangleIcon;

  @NonNull
  public final CustomTextView txtTime;

  @NonNull
  public final CustomTextView txtTimeLine2;

  private ItemMaintenanceTimelineTodaySimpleOvV2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout background, @NonNull View lineViewDown, @NonNull View lineViewUp,
      @NonNull LinearLayout linearLayout4, @NonNull ImageView toDayRoundedIcon,
      @NonNull ImageView toDayTriangleIcon, @NonNull CustomTextView txtTime,
      @NonNull CustomTextView txtTimeLine2) {
    this.rootView = rootView;
    this.background = background;
    this.lineViewDown = lineViewDown;
    this.lineViewUp = lineViewUp;
    this.linearLayout4 = linearLayout4;
    this.toDayRoundedIcon = toDayRoundedIcon;
    this.toDayTriangleIcon = toDayTriangleIcon;
    this.txtTime = txtTime;
    this.txtTimeLine2 = txtTimeLine2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintenanceTimelineTodaySimpleOvV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintenanceTimelineTodaySimpleOvV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the RelativeLayout root itself. When attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_maintenance_timeline_today_simple_ov_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintenanceTimelineTodaySimpleOvV2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.background;
      // This is the first lookup, so if it fails id still holds R.id.background, the exception
      // names it, and no other view is searched.
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.lineViewDown;
      // lineViewDown and lineViewUp are both plain View, so any view type under these IDs is
      // accepted without a cast failure.
      View lineViewDown = ViewBindings.findChildViewById(rootView, id);
      if (lineViewDown == null) {
        break missingId;
      }

      id = R.id.lineViewUp;
      View lineViewUp = ViewBindings.findChildViewById(rootView, id);
      if (lineViewUp == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.toDayRoundedIcon;
      ImageView toDayRoundedIcon = ViewBindings.findChildViewById(rootView, id);
      if (toDayRoundedIcon == null) {
        break missingId;
      }

      id = R.id.toDayTriangleIcon;
      ImageView toDayTriangleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toDayTriangleIcon == null) {
        break missingId;
      }

      id = R.id.txtTime;
      CustomTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTimeLine2;
      CustomTextView txtTimeLine2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeLine2 == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout. The eight arguments must match the constructor
      // order, and because several neighbours share a type, a swap would still compile.
      return new ItemMaintenanceTimelineTodaySimpleOvV2Binding((RelativeLayout) rootView, background,
          lineViewDown, lineViewUp, linearLayout4, toDayRoundedIcon, toDayTriangleIcon, txtTime,
          txtTimeLine2);
    }
    // Reached only by a break, with id holding the resource of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
