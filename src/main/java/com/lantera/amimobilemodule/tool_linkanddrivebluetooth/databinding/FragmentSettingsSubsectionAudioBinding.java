/*
 * Inflates the audio settings subsection layout: a toolbar, a row container and three settings
 * rows for balance, equalizer and speed adjustment. bind finds each row view by id and wraps it in
 * a nested FragmentSettingsItemRowBinding. Callers reach a row's children through btnBalanceView,
 * btnEqualizerView and btnSpeedAdjustView, and this class does not look them up. A missing
 * required view ends bind with a NullPointerException that names its id, and the root must be a
 * LinearLayout.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.FragmentSettingsItemRowBinding;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentSettingsSubsectionAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding whose root is the view found under R.id.btnBalanceView.
   */
  @NonNull
  public final FragmentSettingsItemRowBinding btnBalanceView;

  @NonNull
  public final FragmentSettingsItemRowBinding btnEqualizerView;

  @NonNull
  public final FragmentSettingsItemRowBinding btnSpeedAdjustView;

  @NonNull
  public final LinearLayout settingsRowContainer;

  @NonNull
  public final CustomToolbar toolbarView;

  private FragmentSettingsSubsectionAudioBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentSettingsItemRowBinding btnBalanceView,
      @NonNull FragmentSettingsItemRowBinding btnEqualizerView,
      @NonNull FragmentSettingsItemRowBinding btnSpeedAdjustView,
      @NonNull LinearLayout settingsRowContainer, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.btnBalanceView = btnBalanceView;
    this.btnEqualizerView = btnEqualizerView;
    this.btnSpeedAdjustView = btnSpeedAdjustView;
    this.settingsRowContainer = settingsRowContainer;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsSubsectionAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller attaches the root and supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsSubsectionAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the subsection root that bind needs. attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_subsection_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsSubsectionAudioBinding bind(@NonNull View rootView) {
    // id holds the last view looked up, so a missing one can be named.
    int id;
    missingId: {
      id = R.id.btnBalanceView;
      View btnBalanceView = ViewBindings.findChildViewById(rootView, id);
      if (btnBalanceView == null) {
        break missingId;
      }
      // Each row is wrapped right after it is found, so all three rows are bound before a missing
      // settings_row_container or toolbarView is detected.
      FragmentSettingsItemRowBinding binding_btnBalanceView = FragmentSettingsItemRowBinding.bind(btnBalanceView);

      id = R.id.btnEqualizerView;
      View btnEqualizerView = ViewBindings.findChildViewById(rootView, id);
      if (btnEqualizerView == null) {
        break missingId;
      }
      FragmentSettingsItemRowBinding binding_btnEqualizerView = FragmentSettingsItemRowBinding.bind(btnEqualizerView);

      id = R.id.btnSpeedAdjustView;
      View btnSpeedAdjustView = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeedAdjustView == null) {
        break missingId;
      }
      FragmentSettingsItemRowBinding binding_btnSpeedAdjustView = FragmentSettingsItemRowBinding.bind(btnSpeedAdjustView);

      // Looked up on its own, apart from the three rows, and stored as a LinearLayout.
      id = R.id.settings_row_container;
      LinearLayout settingsRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsRowContainer == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new FragmentSettingsSubsectionAudioBinding((LinearLayout) rootView,
          binding_btnBalanceView, binding_btnEqualizerView, binding_btnSpeedAdjustView,
          settingsRowContainer, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
