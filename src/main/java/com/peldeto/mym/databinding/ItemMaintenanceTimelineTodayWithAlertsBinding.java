/*
 * Holds the views of a timeline row that combines a nested today-row holder with alert and action
 * views, all under a LinearLayout root. inflate loads the layout and hands it to bind, which finds
 * eight required children. The child with id group_today is wrapped in its own
 * ItemMaintenanceTimelineTodaySimpleBinding by calling that class's bind on it. A lookup that
 * returns null stops the search and raises an exception naming that id.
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
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.myopel.R.MyopelViewIds;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class ItemMaintenanceTimelineTodayWithAlertsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up through a different id class than the other views, one imported from a separate R
   * package.
   */
  @NonNull
  public final CustomButton actionRDV;

  @NonNull
  public final View borderVertical;

  @NonNull
  public final LinearLayout containerAlerts;

  @NonNull
  public final View divider;

  /**
   * A nested holder rather than a view, built by calling that class's bind on the view found under
   * group_today.
   */
  @NonNull
  public final ItemMaintenanceTimelineTodaySimpleBinding groupToday;

  @NonNull
  public final ImageView imgPicto;

  @NonNull
  public final CustomTextView txtTimeLine2;

  @NonNull
  public final CustomTextView txtTitle;

  private ItemMaintenanceTimelineTodayWithAlertsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton actionRDV, @NonNull View borderVertical,
      @NonNull LinearLayout containerAlerts, @NonNull View divider,
      @NonNull ItemMaintenanceTimelineTodaySimpleBinding groupToday, @NonNull ImageView imgPicto,
      @NonNull CustomTextView txtTimeLine2, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.actionRDV = actionRDV;
    this.borderVertical = borderVertical;
    this.containerAlerts = containerAlerts;
    this.divider = divider;
    this.groupToday = groupToday;
    this.imgPicto = imgPicto;
    this.txtTimeLine2 = txtTimeLine2;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintenanceTimelineTodayWithAlertsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the view is returned detached and without layout parameters from its XML
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintenanceTimelineTodayWithAlertsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row's own root, which bind requires; parent
    // only shapes its layout parameters.
    View root = inflater.inflate(R.layout.item_maintenance_timeline_today_with_alerts, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintenanceTimelineTodayWithAlertsBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup so the error path after the block can report which view was
    // absent.
    missingId: {
      id = MyopelViewIds.actionRDV;
      CustomButton actionRDV = ViewBindings.findChildViewById(rootView, id);
      if (actionRDV == null) {
        break missingId;
      }

      // Field names here are camel-case forms of underscored ids, such as borderVertical for
      // border_vertical.
      id = ViewIds.border_vertical;
      View borderVertical = ViewBindings.findChildViewById(rootView, id);
      if (borderVertical == null) {
        break missingId;
      }

      id = ViewIds.container_alerts;
      LinearLayout containerAlerts = ViewBindings.findChildViewById(rootView, id);
      if (containerAlerts == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.group_today;
      View groupToday = ViewBindings.findChildViewById(rootView, id);
      if (groupToday == null) {
        break missingId;
      }
      // The null check above runs first, so a missing group_today is reported by this method,
      // while anything thrown from the nested bind propagates from here unchanged.
      ItemMaintenanceTimelineTodaySimpleBinding binding_groupToday = ItemMaintenanceTimelineTodaySimpleBinding.bind(groupToday);

      id = ViewIds.imgPicto;
      ImageView imgPicto = ViewBindings.findChildViewById(rootView, id);
      if (imgPicto == null) {
        break missingId;
      }

      id = ViewIds.txtTimeLine2;
      CustomTextView txtTimeLine2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeLine2 == null) {
        break missingId;
      }

      id = ViewIds.txtTitle;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemMaintenanceTimelineTodayWithAlertsBinding((LinearLayout) rootView, actionRDV,
          borderVertical, containerAlerts, divider, binding_groupToday, imgPicto, txtTimeLine2,
          txtTitle);
    }
    // Builds the message from the resource name of the first missing id; for example, if divider
    // is missing after three views were found, the message names divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
