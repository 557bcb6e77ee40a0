/*
 * Inflates the radio settings item layout and keeps its name, description, icon, icon blur, drag
 * handle and divider as typed final fields. Both inflate overloads end in bind, which looks up all
 * six children in a fixed order and passes them, with the root, to the private constructor. The
 * first missing child stops the lookups with a NullPointerException that names its id, so a
 * returned binding never holds a null field.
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

public final class ViewRadioSettingsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView drag;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final BlurShadowLayout iconBlur;

  @NonNull
  public final CustomTextView name;

  /**
   * Private, so instances come only from bind, which has already found every view.
   */
  private ViewRadioSettingsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView description, @NonNull View divider, @NonNull ImageView drag,
      @NonNull ShapeableImageView icon, @NonNull BlurShadowLayout iconBlur,
      @NonNull CustomTextView name) {
    this.rootView = rootView;
    this.description = description;
    this.divider = divider;
    this.drag = drag;
    this.icon = icon;
    this.iconBlur = iconBlur;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout, so callers can use constraint APIs on the root without casting.
    return rootView;
  }

  @NonNull
  public static ViewRadioSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRadioSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root that bind needs, and a given parent
    // still sets its layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_radio_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRadioSettingsItemBinding bind(@NonNull View rootView) {
    // id holds the last view looked up, so a missing one can be named.
    int id;
    // Lookups run in the order description, divider, drag, icon, icon_blur, name. If both icon and
    // name were absent, the error names icon, because the block exits at the first null.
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

      id = R.id.drag;
      ImageView drag = ViewBindings.findChildViewById(rootView, id);
      if (drag == null) {
        break missingId;
      }

      id = R.id.icon;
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

      // The cast throws ClassCastException if bind was given a root that is not a
      // ConstraintLayout.
      return new ViewRadioSettingsItemBinding((ConstraintLayout) rootView, description, divider,
          drag, icon, iconBlur, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
