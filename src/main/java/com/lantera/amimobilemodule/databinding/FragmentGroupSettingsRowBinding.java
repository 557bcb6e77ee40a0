/*
 * Binds the fragment_group_settings_row layout: inflate builds the views and bind finds the title
 * text and the row container by id, title first, returning them with the ConstraintLayout root.
 * The first id not found is named in a NullPointerException.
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
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class FragmentGroupSettingsRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView settingsBlockTitleView;

  /**
   * Typed as LinearLayout, so its ViewGroup child methods are available to callers.
   */
  @NonNull
  public final LinearLayout settingsRowContainer;

  private FragmentGroupSettingsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView settingsBlockTitleView, @NonNull LinearLayout settingsRowContainer) {
    this.rootView = rootView;
    this.settingsBlockTitleView = settingsBlockTitleView;
    this.settingsRowContainer = settingsRowContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupSettingsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupSettingsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so the result is this layout's root; parent, if not null, only
    // gives layout parameters.
    View root = inflater.inflate(R.layout.fragment_group_settings_row, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupSettingsRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // These ids use underscores unlike the field names: the lookup uses
      // R.id.settings_block_title_view while the field is settingsBlockTitleView.
      id = R.id.settings_block_title_view;
      CustomTextView settingsBlockTitleView = ViewBindings.findChildViewById(rootView, id);
      if (settingsBlockTitleView == null) {
        break missingId;
      }

      id = R.id.settings_row_container;
      LinearLayout settingsRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsRowContainer == null) {
        break missingId;
      }

      return new FragmentGroupSettingsRowBinding((ConstraintLayout) rootView,
          settingsBlockTitleView, settingsRowContainer);
    }
    // If only the row container is absent, the title lookup succeeds and the message names
    // settings_row_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
