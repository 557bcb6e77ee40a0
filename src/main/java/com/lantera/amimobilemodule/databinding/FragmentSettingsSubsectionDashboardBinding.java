/*
 * Exposes the views of the fragment_settings_subsection_dashboard layout through final fields.
 * These are two SwitchCompat toggles, each with a CustomTextView label, a divider line, a toolbar
 * and a ConstraintLayout container, all under a LinearLayout root. A caller inflates through
 * either inflate overload or passes an existing tree to bind. bind resolves the seven child views
 * in a fixed order and constructs the binding only after every one is found; the first gap aborts
 * with an exception naming its resource id. No lookup here is optional, so every field is non-null
 * once construction succeeds.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentSettingsSubsectionDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dashboardLineDividerView;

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

  /**
   * Typed as ConstraintLayout: if the view with this id has another type, the assignment in bind
   * fails with ClassCastException instead of returning null.
   */
  @NonNull
  public final ConstraintLayout weatherContainerView;

  /**
   * Private, so instances come only from bind, which passes only non-null arguments.
   */
  private FragmentSettingsSubsectionDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull View dashboardLineDividerView, @NonNull SwitchCompat switchTime,
      @NonNull CustomTextView switchTimeText, @NonNull SwitchCompat switchWeather,
      @NonNull CustomTextView switchWeatherText, @NonNull CustomToolbar toolbarView,
      @NonNull ConstraintLayout weatherContainerView) {
    this.rootView = rootView;
    this.dashboardLineDividerView = dashboardLineDividerView;
    this.switchTime = switchTime;
    this.switchTimeText = switchTimeText;
    this.switchWeather = switchWeather;
    this.switchWeatherText = switchWeatherText;
    this.toolbarView = toolbarView;
    this.weatherContainerView = weatherContainerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsSubsectionDashboardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsSubsectionDashboardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the inflater returns the layout root itself; a later addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings_subsection_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsSubsectionDashboardBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    // Seven required lookups run in declaration order, and a break at any point skips the rest and
    // the constructor. Example: if switch_weather is missing, the divider, switch_time and
    // switch_time_text are found first, then id is set to R.id.switch_weather, the lookup returns
    // null, and the error reports that id.
    missingId: {
      id = R.id.dashboardLineDividerView;
      View dashboardLineDividerView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardLineDividerView == null) {
        break missingId;
      }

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

      id = R.id.weatherContainerView;
      ConstraintLayout weatherContainerView = ViewBindings.findChildViewById(rootView, id);
      if (weatherContainerView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, matching getRoot; any other root type throws
      // ClassCastException.
      return new FragmentSettingsSubsectionDashboardBinding((LinearLayout) rootView,
          dashboardLineDividerView, switchTime, switchTimeText, switchWeather, switchWeatherText,
          toolbarView, weatherContainerView);
    }
    // Turns the failing id into its resource name for the message; an id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
