/*
 * Inflates the installed-item row layout and keeps direct references to its root BlurShadowLayout,
 * the action image and the name text, so callers avoid repeated view lookups. Both inflate
 * overloads end in bind, which resolves each child by id and builds the holder. bind also works on
 * a root that was inflated elsewhere.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.BlurShadowLayout;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class ViewItemAppConfigurationInstalledItemBinding implements ViewBinding {
  @NonNull
  private final BlurShadowLayout rootView;

  @NonNull
  public final ShapeableImageView action;

  @NonNull
  public final CustomTextView name;

  private ViewItemAppConfigurationInstalledItemBinding(@NonNull BlurShadowLayout rootView,
      @NonNull ShapeableImageView action, @NonNull CustomTextView name) {
    this.rootView = rootView;
    this.action = action;
    this.name = name;
  }

  @Override
  @NonNull
  public BlurShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemAppConfigurationInstalledItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemAppConfigurationInstalledItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the inflated row, not the parent. The
    // parent still supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.view_item_app_configuration_installed_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemAppConfigurationInstalledItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found. If
    // action exists but name does not, id is R.id.name.
    missingId: {
      id = R.id.action;
      ShapeableImageView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.name;
      CustomTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a BlurShadowLayout.
      return new ViewItemAppConfigurationInstalledItemBinding((BlurShadowLayout) rootView, action,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
