/*
 * Wraps the views of the fragment_app_settings layout so callers reach them as typed fields.
 * Either inflate overload builds the layout and hands its root to bind, which finds eight child
 * views by ID in a fixed order. bind returns a binding holding all of them, or throws naming the
 * first one that is absent. The constructor is private, so every instance comes from bind with
 * each field set once and non-null.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.lantera.amimobilemodule.R;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

/** Binding for fragment_app_settings. */
public final class FragmentAppSettingsBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView installed;

  @NonNull
  public final CustomTextView installedAppsEmptyText;

  @NonNull
  public final CustomTextView installedAppsText;

  @NonNull
  public final CustomTextView myApps;

  @NonNull
  public final CustomTextView otherApps;

  @NonNull
  public final RecyclerView suggested;

  @NonNull
  public final LinearLayout suggestedLayout;

  @NonNull
  public final CustomToolbar toolbarView;

  private FragmentAppSettingsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView installed, @NonNull CustomTextView installedAppsEmptyText, @NonNull CustomTextView installedAppsText, @NonNull CustomTextView myApps, @NonNull CustomTextView otherApps, @NonNull RecyclerView suggested, @NonNull LinearLayout suggestedLayout, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.installed = installed;
    this.installedAppsEmptyText = installedAppsEmptyText;
    this.installedAppsText = installedAppsText;
    this.myApps = myApps;
    this.otherApps = otherApps;
    this.suggested = suggested;
    this.suggestedLayout = suggestedLayout;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true, so the parent only supplies
    // layout params and the view is added by hand just below.
    View root = inflater.inflate(R.layout.fragment_app_settings, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout; lookups run installed, installed_apps_empty_text,
   * installed_apps_text, my_apps, other_apps, suggested, suggested_layout, then toolbarView.
   */
  @NonNull
  public static FragmentAppSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported.
    int id;
    // A break out of this block skips the return and leaves id at the first lookup that came back
    // null; no later lookup runs.
    missingId: {
      id = R.id.installed;
      RecyclerView installed = ViewBindings.findChildViewById(rootView, id);
      if (installed == null) {
        break missingId;
      }

      id = R.id.installed_apps_empty_text;
      CustomTextView installedAppsEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (installedAppsEmptyText == null) {
        break missingId;
      }

      id = R.id.installed_apps_text;
      CustomTextView installedAppsText = ViewBindings.findChildViewById(rootView, id);
      if (installedAppsText == null) {
        break missingId;
      }

      id = R.id.my_apps;
      CustomTextView myApps = ViewBindings.findChildViewById(rootView, id);
      if (myApps == null) {
        break missingId;
      }

      id = R.id.other_apps;
      CustomTextView otherApps = ViewBindings.findChildViewById(rootView, id);
      if (otherApps == null) {
        break missingId;
      }

      id = R.id.suggested;
      RecyclerView suggested = ViewBindings.findChildViewById(rootView, id);
      if (suggested == null) {
        break missingId;
      }

      id = R.id.suggested_layout;
      LinearLayout suggestedLayout = ViewBindings.findChildViewById(rootView, id);
      if (suggestedLayout == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed; a root of another view type throws
      // ClassCastException here.
      return new FragmentAppSettingsBinding((LinearLayout) rootView, installed, installedAppsEmptyText, installedAppsText, myApps, otherApps, suggested, suggestedLayout, toolbarView);
    }
    // Turns the numeric ID into its full resource name, of the form package:id/suggested_layout
    // with the app's package first, when that view was the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
