/*
 * Provides typed access to the nine required views of the zoomed variant of the today timeline
 * row, a layout rooted in a RelativeLayout. The fields and lookup order match the non-zoomed
 * simple V2 holder; only the layout resource that inflate loads differs. Both inflate overloads
 * lead into bind. bind resolves each child in turn and either returns a filled holder or throws
 * for the first absent id.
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
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.view.CustomTextView;

public final class ItemMaintenanceTimelineTodaySimpleZoomedV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ImageView editableIcon;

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

  /**
   * Reachable only through bind, so each field is known to be non-null after construction.
   */
  private ItemMaintenanceTimelineTodaySimpleZoomedV2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout background, @NonNull ImageView editableIcon,
      @NonNull View lineViewDown, @NonNull View lineViewUp, @NonNull LinearLayout linearLayout4,
      @NonNull ImageView toDayRoundedIcon, @NonNull ImageView toDayTriangleIcon,
      @NonNull CustomTextView txtTime, @NonNull CustomTextView txtTimeLine2) {
    this.rootView = rootView;
    this.background = background;
    this.editableIcon = editableIcon;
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
  public static ItemMaintenanceTimelineTodaySimpleZoomedV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflation without a parent: the root is left detached and its layout_
    // attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintenanceTimelineTodaySimpleZoomedV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's root, which bind needs; the
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_maintenance_timeline_today_simple_zoomed_v2, parent, false);
    if (attachToParent) {
      // The manual attach replaces the inflater's own, so a true flag requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintenanceTimelineTodaySimpleZoomedV2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, and id is set
    // before each search. If, say, txtTime is missing, the seven earlier views were found, the
    // message names txtTime, and txtTimeLine2 is never searched.
    missingId: {
      id = ViewIds.background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ViewIds.editableIcon;
      ImageView editableIcon = ViewBindings.findChildViewById(rootView, id);
      if (editableIcon == null) {
        break missingId;
      }

      id = ViewIds.lineViewDown;
      View lineViewDown = ViewBindings.findChildViewById(rootView, id);
      if (lineViewDown == null) {
        break missingId;
      }

      id = ViewIds.lineViewUp;
      View lineViewUp = ViewBindings.findChildViewById(rootView, id);
      if (lineViewUp == null) {
        break missingId;
      }

      id = ViewIds.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = ViewIds.toDayRoundedIcon;
      ImageView toDayRoundedIcon = ViewBindings.findChildViewById(rootView, id);
      if (toDayRoundedIcon == null) {
        break missingId;
      }

      id = ViewIds.toDayTriangleIcon;
      ImageView toDayTriangleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toDayTriangleIcon == null) {
        break missingId;
      }

      id = ViewIds.txtTime;
      CustomTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = ViewIds.txtTimeLine2;
      CustomTextView txtTimeLine2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeLine2 == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes every lookup but fails this cast with
      // ClassCastException.
      return new ItemMaintenanceTimelineTodaySimpleZoomedV2Binding((RelativeLayout) rootView,
          background, editableIcon, lineViewDown, lineViewUp, linearLayout4, toDayRoundedIcon,
          toDayTriangleIcon, txtTime, txtTimeLine2);
    }
    // Uses the root's Resources to turn the missing id into a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
