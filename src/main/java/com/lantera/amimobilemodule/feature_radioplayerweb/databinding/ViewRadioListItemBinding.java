/*
 * Connects a radio list item layout to six typed fields: description and name CustomTextViews, a
 * divider View, a favorite ImageView, a ShapeableImageView icon and a BlurShadowLayout. inflate
 * creates the tree and passes its root to bind. bind requires every view and throws a
 * NullPointerException naming the first one missing, checked as description, divider, favorite,
 * icon, icon_blur, name. It shares the ids icon, icon_blur, name and description with the sort
 * item binding, but checks them in a different order.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.lantera.amimobilemodule.feature_radioplayerweb.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.BlurShadowLayout;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class ViewRadioListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final BlurShadowLayout iconBlur;

  @NonNull
  public final CustomTextView name;

  private ViewRadioListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView description, @NonNull View divider, @NonNull ImageView favorite,
      @NonNull ShapeableImageView icon, @NonNull BlurShadowLayout iconBlur,
      @NonNull CustomTextView name) {
    this.rootView = rootView;
    this.description = description;
    this.divider = divider;
    this.favorite = favorite;
    this.icon = icon;
    this.iconBlur = iconBlur;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRadioListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no container layout params; the caller must add it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRadioListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is this item's root rather than parent.
    // parent still supplies the layout params.
    View root = inflater.inflate(R.layout.view_radio_list_item, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRadioListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Checks stop at the first missing view. For example, with divider and icon both absent, only
    // divider is reported and favorite, icon, icon_blur and name are not looked up.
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

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.icon;
      // Must be a ShapeableImageView in the layout for this typed lookup to hold.
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_blur;
      BlurShadowLayout iconBlur = ViewBindings.findChildViewById(rootView, id);
      if (iconBlur == null) {
        break missingId;
      }

      id = R.id.name;
      CustomTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all six lookups pass.
      return new ViewRadioListItemBinding((ConstraintLayout) rootView, description, divider,
          favorite, icon, iconBlur, name);
    }
    // Reached only by a break, with id holding the missing required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
