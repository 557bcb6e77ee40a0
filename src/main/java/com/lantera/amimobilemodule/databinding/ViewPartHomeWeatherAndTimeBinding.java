/*
 * Binds a ConstraintLayout-rooted layout that includes a time label block, a weather label block
 * and a LinearLayout container. bind finds each included block's root by its include id and passes
 * it to that block's own bind. That bind checks the block's inner views and casts its root to
 * LinearLayout. The order is fixed: time block, then weather block, then topInfoContainerView, and
 * the first failure ends the call. ViewPartHomeInfoAmiBinding reaches this class through its
 * timeAndWeatherBlock.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;

public final class ViewPartHomeWeatherAndTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested holder, so its inner views are reached through it, for example
   * homeTimeLabelContainerView.homeDateView.
   */
  @NonNull
  public final ViewPartHomeTimeLabelBlockBinding homeTimeLabelContainerView;

  @NonNull
  public final ViewPartHomeWeatherLabelBlockBinding homeWeatherLabelContainerView;

  @NonNull
  public final LinearLayout topInfoContainerView;

  private ViewPartHomeWeatherAndTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPartHomeTimeLabelBlockBinding homeTimeLabelContainerView,
      @NonNull ViewPartHomeWeatherLabelBlockBinding homeWeatherLabelContainerView,
      @NonNull LinearLayout topInfoContainerView) {
    this.rootView = rootView;
    this.homeTimeLabelContainerView = homeTimeLabelContainerView;
    this.homeWeatherLabelContainerView = homeWeatherLabelContainerView;
    this.topInfoContainerView = topInfoContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPartHomeWeatherAndTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPartHomeWeatherAndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_part_home_weather_and_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPartHomeWeatherAndTimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      id = R.id.homeTimeLabelContainerView;
      View homeTimeLabelContainerView = ViewBindings.findChildViewById(rootView, id);
      if (homeTimeLabelContainerView == null) {
        break missingId;
      }
      // If the time block lacks homeTimeView, the NullPointerException thrown in the nested bind
      // names homeTimeView and leaves this method at once. The weather block and
      // topInfoContainerView are then never looked up.
      ViewPartHomeTimeLabelBlockBinding binding_homeTimeLabelContainerView = ViewPartHomeTimeLabelBlockBinding.bind(homeTimeLabelContainerView);

      id = R.id.homeWeatherLabelContainerView;
      View homeWeatherLabelContainerView = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherLabelContainerView == null) {
        break missingId;
      }
      ViewPartHomeWeatherLabelBlockBinding binding_homeWeatherLabelContainerView = ViewPartHomeWeatherLabelBlockBinding.bind(homeWeatherLabelContainerView);

      id = R.id.topInfoContainerView;
      LinearLayout topInfoContainerView = ViewBindings.findChildViewById(rootView, id);
      if (topInfoContainerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a ConstraintLayout.
      return new ViewPartHomeWeatherAndTimeBinding((ConstraintLayout) rootView,
          binding_homeTimeLabelContainerView, binding_homeWeatherLabelContainerView,
          topInfoContainerView);
    }
    // Example: a layout missing only topInfoContainerView has both blocks bound, then breaks with
    // id set to R.id.topInfoContainerView, so the message ends in id/topInfoContainerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
