/*
 * Inflates the fixed page-item row and holds its BlurShadowLayout root plus the drag and icon
 * images and the name text. The inflate overloads create the view tree and pass its root to bind.
 * bind resolves drag, icon and name in that order before constructing the holder. The private
 * constructor stores the results once in final fields.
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

public final class ViewItemAppConfigurationPageFixedItemBinding implements ViewBinding {
  @NonNull
  private final BlurShadowLayout rootView;

  @NonNull
  public final ShapeableImageView drag;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final CustomTextView name;

  private ViewItemAppConfigurationPageFixedItemBinding(@NonNull BlurShadowLayout rootView,
      @NonNull ShapeableImageView drag, @NonNull ShapeableImageView icon,
      @NonNull CustomTextView name) {
    this.rootView = rootView;
    this.drag = drag;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public BlurShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemAppConfigurationPageFixedItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemAppConfigurationPageFixedItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new row itself. The parent, if given, only
    // decides the row's layout params.
    View root = inflater.inflate(R.layout.view_item_app_configuration_page_fixed_item, parent, false);
    // Setting attachToParent to true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemAppConfigurationPageFixedItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The lookup order drag, icon, name decides which id is reported. If drag and icon exist but
    // name is missing, id ends as R.id.name and the exception names that resource.
    missingId: {
      id = R.id.drag;
      ShapeableImageView drag = ViewBindings.findChildViewById(rootView, id);
      if (drag == null) {
        break missingId;
      }

      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      CustomTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a BlurShadowLayout.
      return new ViewItemAppConfigurationPageFixedItemBinding((BlurShadowLayout) rootView, drag,
          icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
