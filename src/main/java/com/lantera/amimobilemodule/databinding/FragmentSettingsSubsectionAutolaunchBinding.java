/*
 * Wraps the views of the fragment_settings_subsection_autolaunch layout: a description text, a
 * SwitchCompat with its label text and a toolbar, all under a LinearLayout root. The inflate
 * overloads build the tree and pass it to bind. bind fetches each of the four views by id in a
 * fixed order and constructs the binding only when all are present; otherwise it throws, naming
 * the first absent id. Fields are final, so one binding always refers to the views of a single
 * inflated tree.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentSettingsSubsectionAutolaunchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView autoLaunchDescription;

  /**
   * The switch and its label are separate views and bind requires both, so removing either from
   * the layout makes bind throw.
   */
  @NonNull
  public final SwitchCompat switchAutoLaunch;

  @NonNull
  public final CustomTextView switchAutoLaunchText;

  @NonNull
  public final CustomToolbar toolbarView;

  private FragmentSettingsSubsectionAutolaunchBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView autoLaunchDescription, @NonNull SwitchCompat switchAutoLaunch,
      @NonNull CustomTextView switchAutoLaunchText, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.autoLaunchDescription = autoLaunchDescription;
    this.switchAutoLaunch = switchAutoLaunch;
    this.switchAutoLaunchText = switchAutoLaunchText;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsSubsectionAutolaunchBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root has no parent and no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsSubsectionAutolaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation instead of being passed to inflate, because
    // inflate would then return the parent and bind would receive the wrong view as its root.
    View root = inflater.inflate(R.layout.fragment_settings_subsection_autolaunch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsSubsectionAutolaunchBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    // id is reassigned before each lookup so that on a break it still names the view that was not
    // found. For instance, a missing switch_auto_launch_text exits with id equal to
    // R.id.switch_auto_launch_text.
    missingId: {
      id = R.id.auto_launch_description;
      CustomTextView autoLaunchDescription = ViewBindings.findChildViewById(rootView, id);
      if (autoLaunchDescription == null) {
        break missingId;
      }

      id = R.id.switch_auto_launch;
      SwitchCompat switchAutoLaunch = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoLaunch == null) {
        break missingId;
      }

      id = R.id.switch_auto_launch_text;
      CustomTextView switchAutoLaunchText = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoLaunchText == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new FragmentSettingsSubsectionAutolaunchBinding((LinearLayout) rootView,
          autoLaunchDescription, switchAutoLaunch, switchAutoLaunchText, toolbarView);
    }
    // Converts the failing id to its resource name for the message; an id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
