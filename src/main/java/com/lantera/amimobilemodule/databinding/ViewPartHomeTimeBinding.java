/*
 * Binds a LinearLayout-rooted layout that holds two TimeView widgets, one under homeDateView and
 * one under homeTimeView. Both inflate overloads end in bind, which resolves the date view first
 * and then the time view. It throws a NullPointerException naming whichever id is found missing
 * first.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.TimeView;

public final class ViewPartHomeTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TimeView homeDateView;

  @NonNull
  public final TimeView homeTimeView;

  /**
   * Only bind calls this, and only after both lookups succeed, so neither TimeView field is ever
   * null.
   */
  private ViewPartHomeTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TimeView homeDateView, @NonNull TimeView homeTimeView) {
    this.rootView = rootView;
    this.homeDateView = homeDateView;
    this.homeTimeView = homeTimeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPartHomeTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPartHomeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach false so the layout params come from it. Attaching is done
    // separately, only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_part_home_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPartHomeTimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      id = R.id.homeDateView;
      TimeView homeDateView = ViewBindings.findChildViewById(rootView, id);
      if (homeDateView == null) {
        break missingId;
      }

      id = R.id.homeTimeView;
      TimeView homeTimeView = ViewBindings.findChildViewById(rootView, id);
      if (homeTimeView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewPartHomeTimeBinding((LinearLayout) rootView, homeDateView, homeTimeView);
    }
    // Example: a root lacking only homeTimeView passes the first check and breaks on the second,
    // so the message names homeTimeView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
