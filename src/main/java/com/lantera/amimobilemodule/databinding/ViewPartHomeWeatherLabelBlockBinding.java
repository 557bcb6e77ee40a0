/*
 * Binds a LinearLayout-rooted block that holds two CustomTextView widgets, one for the current
 * weather and one for the temperature. bind looks up currentWeatherView and then temperatureView
 * under the root, and builds the holder only when both exist. Otherwise it throws a
 * NullPointerException naming the first missing id. ViewPartHomeWeatherAndTimeBinding calls this
 * bind on the view it finds under homeWeatherLabelContainerView.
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
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class ViewPartHomeWeatherLabelBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView currentWeatherView;

  @NonNull
  public final CustomTextView temperatureView;

  /**
   * Private, so every instance comes from bind with both text views present.
   */
  private ViewPartHomeWeatherLabelBlockBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView currentWeatherView, @NonNull CustomTextView temperatureView) {
    this.rootView = rootView;
    this.currentWeatherView = currentWeatherView;
    this.temperatureView = temperatureView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPartHomeWeatherLabelBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPartHomeWeatherLabelBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the root is added only by the explicit addView below, after
    // params are derived from parent. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_part_home_weather_label_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPartHomeWeatherLabelBlockBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      id = R.id.currentWeatherView;
      // A view of the wrong class under this id fails at the assignment with ClassCastException
      // rather than being reported as missing.
      CustomTextView currentWeatherView = ViewBindings.findChildViewById(rootView, id);
      if (currentWeatherView == null) {
        break missingId;
      }

      id = R.id.temperatureView;
      CustomTextView temperatureView = ViewBindings.findChildViewById(rootView, id);
      if (temperatureView == null) {
        break missingId;
      }

      return new ViewPartHomeWeatherLabelBlockBinding((LinearLayout) rootView, currentWeatherView,
          temperatureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
