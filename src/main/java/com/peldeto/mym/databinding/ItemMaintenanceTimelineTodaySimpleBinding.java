/*
 * Gives the two required text views of a LinearLayout-rooted layout typed fields. Either inflate
 * overload creates the tree and calls bind. bind finds both views in order and builds the object
 * through the private constructor, or throws naming the first one absent.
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

public final class ItemMaintenanceTimelineTodaySimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView txtTime;

  @NonNull
  public final CustomTextView txtTimeLine2;

  private ItemMaintenanceTimelineTodaySimpleBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView txtTime, @NonNull CustomTextView txtTimeLine2) {
    this.rootView = rootView;
    this.txtTime = txtTime;
    this.txtTimeLine2 = txtTimeLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintenanceTimelineTodaySimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor sized by a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintenanceTimelineTodaySimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the LinearLayout root that bind casts. Attaching
    // is done explicitly when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_maintenance_timeline_today_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintenanceTimelineTodaySimpleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.txtTime;
      CustomTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // If txtTime was found but this lookup returns null, id is now R.id.txtTimeLine2, and that
      // is the name in the exception.
      id = R.id.txtTimeLine2;
      CustomTextView txtTimeLine2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeLine2 == null) {
        break missingId;
      }

      return new ItemMaintenanceTimelineTodaySimpleBinding((LinearLayout) rootView, txtTime,
          txtTimeLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
