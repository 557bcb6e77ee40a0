/*
 * Binds a LinearLayout-rooted block that holds a date TimeView and a time TimeView, and also
 * exposes the root under a second field, timeLinearLayout. bind resolves homeDateView and then
 * homeTimeView below the root. The first one missing stops the work and is reported by name.
 * ViewPartHomeWeatherAndTimeBinding passes the view it finds under homeTimeLabelContainerView into
 * this bind.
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

public final class ViewPartHomeTimeLabelBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TimeView homeDateView;

  @NonNull
  public final TimeView homeTimeView;

  /**
   * This is the same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final LinearLayout timeLinearLayout;

  private ViewPartHomeTimeLabelBlockBinding(@NonNull LinearLayout rootView,
      @NonNull TimeView homeDateView, @NonNull TimeView homeTimeView,
      @NonNull LinearLayout timeLinearLayout) {
    this.rootView = rootView;
    this.homeDateView = homeDateView;
    this.homeTimeView = homeTimeView;
    this.timeLinearLayout = timeLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPartHomeTimeLabelBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPartHomeTimeLabelBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params derived from parent. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_part_home_time_label_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPartHomeTimeLabelBlockBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      id = R.id.homeDateView;
      TimeView homeDateView = ViewBindings.findChildViewById(rootView, id);
      if (homeDateView == null) {
        break missingId;
      }

      id = R.id.homeTimeView;
      // Lookups cover descendants of the root but not the root itself, which is why the container
      // is taken from rootView rather than looked up.
      TimeView homeTimeView = ViewBindings.findChildViewById(rootView, id);
      if (homeTimeView == null) {
        break missingId;
      }

      // The root layout itself is the time container.
      LinearLayout timeLinearLayout = (LinearLayout) rootView;

      return new ViewPartHomeTimeLabelBlockBinding((LinearLayout) rootView, homeDateView,
          homeTimeView, timeLinearLayout);
    }
    // Only homeDateView and homeTimeView can reach this point, because the root container has no
    // lookup that could fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
