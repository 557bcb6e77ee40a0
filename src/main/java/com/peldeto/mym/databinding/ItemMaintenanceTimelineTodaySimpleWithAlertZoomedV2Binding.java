/*
 * Binds the sixteen required child views of a zoomed timeline row whose root is a LinearLayout.
 * The row has one set of time-line views with an alert prefix and a larger set without it, plus an
 * ImageButton. Inflation goes through the inflate overloads into bind, or bind is called on an
 * existing view. bind resolves the fields in alphabetical order of name, so the alert-prefixed
 * ones come first. It returns a holder only if none is missing, and otherwise throws with the name
 * of the first missing id.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.view.CustomTextView;

public final class ItemMaintenanceTimelineTodaySimpleWithAlertZoomedV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alerlinearLayout4;

  @NonNull
  public final LinearLayout alertbackground;

  /**
   * The alert fields mirror background, lineViewDown, lineViewUp, linearLayout4, toDayRoundedIcon
   * and txtTime. They have no counterpart for editableIcon, toDayTriangleIcon or txtTimeLine2.
   */
  @NonNull
  public final View alertlineViewDown;

  @NonNull
  public final View alertlineViewUp;

  @NonNull
  public final ImageView alerttoDayRoundedIcon;

  @NonNull
  public final CustomTextView alerttxtTime;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ImageView editableIcon;

  @NonNull
  public final ImageButton imageButton;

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
   * Private; bind supplies the arguments only after confirming that each is non-null, in the same
   * order the fields are declared.
   */
  private ItemMaintenanceTimelineTodaySimpleWithAlertZoomedV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alerlinearLayout4, @NonNull LinearLayout alertbackground,
      @NonNull View alertlineViewDown, @NonNull View alertlineViewUp,
      @NonNull ImageView alerttoDayRoundedIcon, @NonNull CustomTextView alerttxtTime,
      @NonNull LinearLayout background, @NonNull ImageView editableIcon,
      @NonNull ImageButton imageButton, @NonNull View lineViewDown, @NonNull View lineViewUp,
      @NonNull LinearLayout linearLayout4, @NonNull ImageView toDayRoundedIcon,
      @NonNull ImageView toDayTriangleIcon, @NonNull CustomTextView txtTime,
      @NonNull CustomTextView txtTimeLine2) {
    this.rootView = rootView;
    this.alerlinearLayout4 = alerlinearLayout4;
    this.alertbackground = alertbackground;
    this.alertlineViewDown = alertlineViewDown;
    this.alertlineViewUp = alertlineViewUp;
    this.alerttoDayRoundedIcon = alerttoDayRoundedIcon;
    this.alerttxtTime = alerttxtTime;
    this.background = background;
    this.editableIcon = editableIcon;
    this.imageButton = imageButton;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintenanceTimelineTodaySimpleWithAlertZoomedV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached; LayoutInflater then ignores the root's
    // own layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintenanceTimelineTodaySimpleWithAlertZoomedV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the layout root, given layout parameters
    // suited to parent, instead of the parent that attaching would return.
    View root = inflater.inflate(R.layout.item_maintenance_timeline_today_simple_with_alert_zoomed_v2, parent, false);
    if (attachToParent) {
      // attachToParent true therefore needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintenanceTimelineTodaySimpleWithAlertZoomedV2Binding bind(
      @NonNull View rootView) {
    int id;
    // Each step writes id before searching, so when a lookup returns null and breaks out, id still
    // names that view. With all sixteen views present, the block returns and the throw below is
    // never reached.
    missingId: {
      id = ViewIds.alerlinearLayout4;
      LinearLayout alerlinearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (alerlinearLayout4 == null) {
        break missingId;
      }

      id = ViewIds.alertbackground;
      LinearLayout alertbackground = ViewBindings.findChildViewById(rootView, id);
      if (alertbackground == null) {
        break missingId;
      }

      id = ViewIds.alertlineViewDown;
      View alertlineViewDown = ViewBindings.findChildViewById(rootView, id);
      if (alertlineViewDown == null) {
        break missingId;
      }

      id = ViewIds.alertlineViewUp;
      View alertlineViewUp = ViewBindings.findChildViewById(rootView, id);
      if (alertlineViewUp == null) {
        break missingId;
      }

      id = ViewIds.alerttoDayRoundedIcon;
      ImageView alerttoDayRoundedIcon = ViewBindings.findChildViewById(rootView, id);
      if (alerttoDayRoundedIcon == null) {
        break missingId;
      }

      id = ViewIds.alerttxtTime;
      CustomTextView alerttxtTime = ViewBindings.findChildViewById(rootView, id);
      if (alerttxtTime == null) {
        break missingId;
      }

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

      // The generic result is cast to ImageButton on assignment, so a view of another type with
      // this id raises ClassCastException here rather than a missing-id error.
      id = ViewIds.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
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

      // Casting rootView to LinearLayout fails with ClassCastException if bind was given a view
      // whose root has another type.
      return new ItemMaintenanceTimelineTodaySimpleWithAlertZoomedV2Binding((LinearLayout) rootView,
          alerlinearLayout4, alertbackground, alertlineViewDown, alertlineViewUp,
          alerttoDayRoundedIcon, alerttxtTime, background, editableIcon, imageButton, lineViewDown,
          lineViewUp, linearLayout4, toDayRoundedIcon, toDayTriangleIcon, txtTime, txtTimeLine2);
    }
    // Resolves the id to its full package:type/name resource string so the message identifies the
    // view; for example, a missing alerttxtTime shows that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
