/*
 * Binds the speed volume adjustment screen, exposing its toolbar, description text, divider, a
 * RadioGroup and three RadioButtons as typed fields on a ConstraintLayout root. Either inflate
 * overload creates the tree and passes its root to bind. bind resolves all seven children by id
 * before constructing the holder, so a binding never exists with a field left null. Reading or
 * changing the selected option is done through the exposed group and buttons by the code that
 * holds this binding.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentSpeedVolumeAdjustmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final View divider;

  /**
   * Held alongside the three buttons below. The group and each button are separate lookups, so
   * code can ask the group for its checked id or address a single option directly.
   */
  @NonNull
  public final RadioGroup speedVolumeAdjustmentGroup;

  @NonNull
  public final RadioButton speedVolumeAdjustmentOff;

  @NonNull
  public final RadioButton speedVolumeAdjustmentOn1;

  @NonNull
  public final RadioButton speedVolumeAdjustmentOn2;

  @NonNull
  public final CustomToolbar toolbarView;

  private FragmentSpeedVolumeAdjustmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView description, @NonNull View divider,
      @NonNull RadioGroup speedVolumeAdjustmentGroup,
      @NonNull RadioButton speedVolumeAdjustmentOff, @NonNull RadioButton speedVolumeAdjustmentOn1,
      @NonNull RadioButton speedVolumeAdjustmentOn2, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.description = description;
    this.divider = divider;
    this.speedVolumeAdjustmentGroup = speedVolumeAdjustmentGroup;
    this.speedVolumeAdjustmentOff = speedVolumeAdjustmentOff;
    this.speedVolumeAdjustmentOn1 = speedVolumeAdjustmentOn1;
    this.speedVolumeAdjustmentOn2 = speedVolumeAdjustmentOn2;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeedVolumeAdjustmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params, and the caller is responsible
    // for adding it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedVolumeAdjustmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_speed_volume_adjustment, parent, false);
    if (attachToParent) {
      // Only valid when parent is non-null, since a true flag with a null parent reaches addView
      // on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedVolumeAdjustmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Each id is searched for from rootView, not from inside the group, so the buttons are
      // located by id wherever they sit beneath the root.
      id = R.id.speed_volume_adjustment_group;
      RadioGroup speedVolumeAdjustmentGroup = ViewBindings.findChildViewById(rootView, id);
      if (speedVolumeAdjustmentGroup == null) {
        break missingId;
      }

      id = R.id.speed_volume_adjustment_off;
      RadioButton speedVolumeAdjustmentOff = ViewBindings.findChildViewById(rootView, id);
      if (speedVolumeAdjustmentOff == null) {
        break missingId;
      }

      // Checks stop at the first miss. If speed_volume_adjustment_on_1 and on_2 are both absent,
      // id holds on_1's value on exit and the exception names that one.
      id = R.id.speed_volume_adjustment_on_1;
      RadioButton speedVolumeAdjustmentOn1 = ViewBindings.findChildViewById(rootView, id);
      if (speedVolumeAdjustmentOn1 == null) {
        break missingId;
      }

      id = R.id.speed_volume_adjustment_on_2;
      RadioButton speedVolumeAdjustmentOn2 = ViewBindings.findChildViewById(rootView, id);
      if (speedVolumeAdjustmentOn2 == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      return new FragmentSpeedVolumeAdjustmentBinding((ConstraintLayout) rootView, description,
          divider, speedVolumeAdjustmentGroup, speedVolumeAdjustmentOff, speedVolumeAdjustmentOn1,
          speedVolumeAdjustmentOn2, toolbarView);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // shows the resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
