/*
 * Binds the calendar settings subsection: a LinearLayout root with a toolbar, a label and
 * RecyclerView for favourite navigation app selection, and a notification switch with its text.
 * Callers get an instance from one of the two inflate methods or from bind on an existing root.
 * Both inflate paths finish in bind, which resolves the five child IDs in sequence and constructs
 * the binding only if none are missing. Otherwise it throws with the name of the first missing
 * one, so a returned binding never holds a null view.
 */
package com.lantera.amimobilemodule.feature_calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_calendar.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

/**
 * Holds final references to the resolved child views. It can only be built through bind, because
 * the constructor is private.
 */
public final class FragmentSettingsSubsectionCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView navAppFavoriteLabel;

  @NonNull
  public final RecyclerView navAppFavoriteSelectorRecyclerView;

  @NonNull
  public final SwitchCompat switchCalendarNotification;

  @NonNull
  public final CustomTextView switchCalendarNotificationText;

  @NonNull
  public final CustomToolbar toolbarView;

  /**
   * Stores the references exactly as bind passes them. No view is copied or re-looked-up here.
   */
  private FragmentSettingsSubsectionCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView navAppFavoriteLabel,
      @NonNull RecyclerView navAppFavoriteSelectorRecyclerView,
      @NonNull SwitchCompat switchCalendarNotification,
      @NonNull CustomTextView switchCalendarNotificationText,
      @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.navAppFavoriteLabel = navAppFavoriteLabel;
    this.navAppFavoriteSelectorRecyclerView = navAppFavoriteSelectorRecyclerView;
    this.switchCalendarNotification = switchCalendarNotification;
    this.switchCalendarNotificationText = switchCalendarNotificationText;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsSubsectionCalendarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, which leaves it to the caller to
    // place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsSubsectionCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the result is the settings root rather than the parent. The parent
    // still informs the root's layout params, and manual attachment follows. attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_settings_subsection_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsSubsectionCalendarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // The order of the checks decides which ID is reported. If both the switch and its text are
    // absent, the message names switch_calendar_notification, because that ID is checked first.
    missingId: {
      id = R.id.navAppFavoriteLabel;
      CustomTextView navAppFavoriteLabel = ViewBindings.findChildViewById(rootView, id);
      if (navAppFavoriteLabel == null) {
        break missingId;
      }

      id = R.id.navAppFavoriteSelectorRecyclerView;
      RecyclerView navAppFavoriteSelectorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (navAppFavoriteSelectorRecyclerView == null) {
        break missingId;
      }

      // The switch and its text use snake_case IDs while the other three use camelCase. The Java
      // field names are camelCase for all five.
      id = R.id.switch_calendar_notification;
      SwitchCompat switchCalendarNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchCalendarNotification == null) {
        break missingId;
      }

      id = R.id.switch_calendar_notification_text;
      CustomTextView switchCalendarNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (switchCalendarNotificationText == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type throws ClassCastException here.
      return new FragmentSettingsSubsectionCalendarBinding((LinearLayout) rootView,
          navAppFavoriteLabel, navAppFavoriteSelectorRecyclerView, switchCalendarNotification,
          switchCalendarNotificationText, toolbarView);
    }
    // Looks up the readable resource name for the ID left in id, for example one ending in
    // id/toolbarView, and puts it in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
