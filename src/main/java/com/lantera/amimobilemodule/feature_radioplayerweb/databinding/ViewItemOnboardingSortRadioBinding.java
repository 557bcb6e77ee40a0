/*
 * Connects a sort-radio onboarding item layout to six typed fields: a divider View, two
 * CustomTextViews, a drag ImageView, a ShapeableImageView icon and a BlurShadowLayout. The inflate
 * overloads create the tree and pass its root to bind. bind needs every one of the six views; the
 * first absent one, in the order bottom_divider, description, drag, icon, icon_blur, name, ends
 * the bind with a NullPointerException carrying that id's resource name.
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

public final class ViewItemOnboardingSortRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final ImageView drag;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final BlurShadowLayout iconBlur;

  @NonNull
  public final CustomTextView name;

  private ViewItemOnboardingSortRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull CustomTextView description, @NonNull ImageView drag,
      @NonNull ShapeableImageView icon, @NonNull BlurShadowLayout iconBlur,
      @NonNull CustomTextView name) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.description = description;
    this.drag = drag;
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
  public static ViewItemOnboardingSortRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root comes back unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemOnboardingSortRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed for attachToRoot so that the returned view is this layout's root.
    // Attaching is then done by hand if it was asked for.
    View root = inflater.inflate(R.layout.view_item_onboarding_sort_radio, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemOnboardingSortRadioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Example: if drag and name are both absent, bottom_divider and description pass, the break
    // happens at drag with id set to R.id.drag, and name is never looked up.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.drag;
      ImageView drag = ViewBindings.findChildViewById(rootView, id);
      if (drag == null) {
        break missingId;
      }

      id = R.id.icon;
      // The icon here is a ShapeableImageView, so the layout must declare that type (or a
      // subclass) for this id.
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

      // Requires a ConstraintLayout root; any other root type fails this cast.
      return new ViewItemOnboardingSortRadioBinding((ConstraintLayout) rootView, bottomDivider,
          description, drag, icon, iconBlur, name);
    }
    // Reached only after a break, with id naming the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
