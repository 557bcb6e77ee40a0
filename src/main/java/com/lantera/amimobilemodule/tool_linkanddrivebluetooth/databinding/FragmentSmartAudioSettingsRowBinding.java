/*
 * Inflates the smart audio settings row layout and binds its two text labels and its auto-launch
 * switch. bind looks them up in the order auto_launch_label, auto_launch_label_1,
 * switch_auto_launch, and builds the binding only when all three exist. Otherwise it throws a
 * NullPointerException that names the first missing id, and the root must be a LinearLayout.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class FragmentSmartAudioSettingsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView autoLaunchLabel;

  /**
   * Bound from the id auto_launch_label_1; the underscore before the digit is dropped in this
   * field name.
   */
  @NonNull
  public final CustomTextView autoLaunchLabel1;

  @NonNull
  public final SwitchCompat switchAutoLaunch;

  private FragmentSmartAudioSettingsRowBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView autoLaunchLabel, @NonNull CustomTextView autoLaunchLabel1,
      @NonNull SwitchCompat switchAutoLaunch) {
    this.rootView = rootView;
    this.autoLaunchLabel = autoLaunchLabel;
    this.autoLaunchLabel1 = autoLaunchLabel1;
    this.switchAutoLaunch = switchAutoLaunch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartAudioSettingsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row is returned unattached and without layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartAudioSettingsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the row root itself, and a non-null parent still sets its
    // layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_smart_audio_settings_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartAudioSettingsRowBinding bind(@NonNull View rootView) {
    // id holds the last view looked up, so a missing one can be named.
    int id;
    // For example, a row without the switch passes both label lookups and then reports
    // switch_auto_launch.
    missingId: {
      id = R.id.auto_launch_label;
      CustomTextView autoLaunchLabel = ViewBindings.findChildViewById(rootView, id);
      if (autoLaunchLabel == null) {
        break missingId;
      }

      id = R.id.auto_launch_label_1;
      CustomTextView autoLaunchLabel_1 = ViewBindings.findChildViewById(rootView, id);
      if (autoLaunchLabel_1 == null) {
        break missingId;
      }

      id = R.id.switch_auto_launch;
      SwitchCompat switchAutoLaunch = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoLaunch == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new FragmentSmartAudioSettingsRowBinding((LinearLayout) rootView, autoLaunchLabel,
          autoLaunchLabel_1, switchAutoLaunch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
