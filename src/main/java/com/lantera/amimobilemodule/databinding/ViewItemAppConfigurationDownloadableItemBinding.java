/*
 * Binds one item view of the view_item_app_configuration_downloadable_item layout: a
 * BlurShadowLayout root holding a ShapeableImageView and a CustomTextView. Both children are
 * required, and bind returns a binding only when both exist. The class keeps nothing but these
 * final references, so each inflated item needs its own binding instance.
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

public final class ViewItemAppConfigurationDownloadableItemBinding implements ViewBinding {
  @NonNull
  private final BlurShadowLayout rootView;

  @NonNull
  public final ShapeableImageView action;

  @NonNull
  public final CustomTextView name;

  private ViewItemAppConfigurationDownloadableItemBinding(@NonNull BlurShadowLayout rootView,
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
  public static ViewItemAppConfigurationDownloadableItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout parameters until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemAppConfigurationDownloadableItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters suited to parent without
    // attaching it, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.view_item_app_configuration_downloadable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemAppConfigurationDownloadableItemBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    // There are only two lookups. A missing action view stops at the first check and reports
    // R.id.action, and name is checked only after action is found.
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

      // The cast requires a BlurShadowLayout root, matching getRoot.
      return new ViewItemAppConfigurationDownloadableItemBinding((BlurShadowLayout) rootView,
          action, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException whose message ends with the missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
