/*
 * Inflates the movable page-item row and keeps references to its BlurShadowLayout root, the action
 * and drag images and the name text. Every inflate path ends in bind, which checks action, drag
 * and name in that order. Only when all three are present does bind build the instance; otherwise
 * it throws with a resource name.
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

public final class ViewItemAppConfigurationPageMovableItemBinding implements ViewBinding {
  @NonNull
  private final BlurShadowLayout rootView;

  @NonNull
  public final ShapeableImageView action;

  @NonNull
  public final ShapeableImageView drag;

  @NonNull
  public final CustomTextView name;

  private ViewItemAppConfigurationPageMovableItemBinding(@NonNull BlurShadowLayout rootView,
      @NonNull ShapeableImageView action, @NonNull ShapeableImageView drag,
      @NonNull CustomTextView name) {
    this.rootView = rootView;
    this.action = action;
    this.drag = drag;
    this.name = name;
  }

  @Override
  @NonNull
  public BlurShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemAppConfigurationPageMovableItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the row has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemAppConfigurationPageMovableItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the row, which bind needs. The parent only
    // shapes layout params.
    View root = inflater.inflate(R.layout.view_item_app_configuration_page_movable_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemAppConfigurationPageMovableItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each id is stored before its lookup. For example, a row lacking drag breaks out with id
    // equal to R.id.drag, so name is never looked up and the message reports drag.
    missingId: {
      id = R.id.action;
      ShapeableImageView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.drag;
      ShapeableImageView drag = ViewBindings.findChildViewById(rootView, id);
      if (drag == null) {
        break missingId;
      }

      id = R.id.name;
      CustomTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a BlurShadowLayout.
      return new ViewItemAppConfigurationPageMovableItemBinding((BlurShadowLayout) rootView, action,
          drag, name);
    }
    // getResourceName renders the id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
