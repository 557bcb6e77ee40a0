/*
 * Inflates or wraps the trusted-devices screen layout and hands back typed references to its root
 * ConstraintLayout and four required child views. Both inflate overloads end in bind. bind looks
 * each view up by id in a fixed order and then either builds the holder or throws, naming the
 * first id it could not find. Callers then read the public final fields, and nothing here changes
 * them after construction.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentSmartAudioTrustedDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomToolbar toolbarView;

  @NonNull
  public final RecyclerView trustedDevicesList;

  private FragmentSmartAudioTrustedDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView description, @NonNull View divider,
      @NonNull CustomToolbar toolbarView, @NonNull RecyclerView trustedDevicesList) {
    this.rootView = rootView;
    this.description = description;
    this.divider = divider;
    this.toolbarView = toolbarView;
    this.trustedDevicesList = trustedDevicesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartAudioTrustedDevicesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartAudioTrustedDevicesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params for the root without
    // adding it. Attaching is done separately below, so bind always receives the layout's own root
    // rather than parent.
    View root = inflater.inflate(R.layout.fragment_smart_audio_trusted_devices, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartAudioTrustedDevicesBinding bind(@NonNull View rootView) {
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

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.trustedDevicesList;
      RecyclerView trustedDevicesList = ViewBindings.findChildViewById(rootView, id);
      if (trustedDevicesList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after all four lookups succeeded.
      return new FragmentSmartAudioTrustedDevicesBinding((ConstraintLayout) rootView, description,
          divider, toolbarView, trustedDevicesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
