/*
 * Binds one trusted-device item layout, exposing its device name and connected label texts, a
 * favorite image and a divider on a ConstraintLayout root. Both inflate overloads build the tree
 * and call bind. bind resolves the four children by id and throws a NullPointerException naming
 * the first missing one, so a returned binding has all fields set.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class ViewItemSmartAudioTrustedDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView connectedLabel;

  @NonNull
  public final CustomTextView deviceName;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView favorite;

  private ViewItemSmartAudioTrustedDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView connectedLabel, @NonNull CustomTextView deviceName,
      @NonNull View divider, @NonNull ImageView favorite) {
    this.rootView = rootView;
    this.connectedLabel = connectedLabel;
    this.deviceName = deviceName;
    this.divider = divider;
    this.favorite = favorite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemSmartAudioTrustedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemSmartAudioTrustedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root, which bind needs; parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.view_item_smart_audio_trusted_device, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemSmartAudioTrustedDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is connectedLabel, deviceName, divider, favorite. With deviceName and
      // favorite both missing, the message names deviceName.
      id = R.id.connectedLabel;
      CustomTextView connectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (connectedLabel == null) {
        break missingId;
      }

      id = R.id.deviceName;
      CustomTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewItemSmartAudioTrustedDeviceBinding((ConstraintLayout) rootView, connectedLabel,
          deviceName, divider, favorite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
