/*
 * Connects the radio settings subsection layout to typed fields: two SwitchCompat views, two
 * CustomTextView views and a CustomToolbar, under a LinearLayout root. The inflate overloads build
 * the tree and hand its root to bind. bind requires all five views and throws a
 * NullPointerException naming the first one it cannot find, checked in field order. Nothing here
 * is optional, so every field of a returned binding is non-null.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_radioplayerweb.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentSettingsSubsectionRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchTime;

  @NonNull
  public final CustomTextView switchTimeText;

  @NonNull
  public final SwitchCompat switchWeather;

  @NonNull
  public final CustomTextView switchWeatherText;

  @NonNull
  public final CustomToolbar toolbarView;

  private FragmentSettingsSubsectionRadioBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat switchTime, @NonNull CustomTextView switchTimeText,
      @NonNull SwitchCompat switchWeather, @NonNull CustomTextView switchWeatherText,
      @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.switchTime = switchTime;
    this.switchTimeText = switchTimeText;
    this.switchWeather = switchWeather;
    this.switchWeatherText = switchWeatherText;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsSubsectionRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params derived from a parent; the caller is
    // responsible for adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsSubsectionRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only so the inflater can build matching layout params; attaching never
    // happens here, so the view is added at most once, below.
    View root = inflater.inflate(R.layout.fragment_settings_subsection_radio, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsSubsectionRadioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Lookups run in a fixed order, from switch_time through toolbarView. If both switch_weather
    // and toolbarView are absent, the break happens at switch_weather, so only that id is
    // reported.
    missingId: {
      id = R.id.switch_time;
      SwitchCompat switchTime = ViewBindings.findChildViewById(rootView, id);
      if (switchTime == null) {
        break missingId;
      }

      id = R.id.switch_time_text;
      CustomTextView switchTimeText = ViewBindings.findChildViewById(rootView, id);
      if (switchTimeText == null) {
        break missingId;
      }

      id = R.id.switch_weather;
      SwitchCompat switchWeather = ViewBindings.findChildViewById(rootView, id);
      if (switchWeather == null) {
        break missingId;
      }

      id = R.id.switch_weather_text;
      CustomTextView switchWeatherText = ViewBindings.findChildViewById(rootView, id);
      if (switchWeatherText == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The cast requires the inflated layout's root to be a LinearLayout, or this throws
      // ClassCastException.
      return new FragmentSettingsSubsectionRadioBinding((LinearLayout) rootView, switchTime,
          switchTimeText, switchWeather, switchWeatherText, toolbarView);
    }
    // Reached only through a break, so id holds the required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
