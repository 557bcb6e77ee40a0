/*
 * Binds the view_item_onboarding_sort_contacts layout. It holds a root ConstraintLayout, a plain
 * divider View, an ImageView drag, a ShapeableImageView icon and two CustomTextViews, name and
 * type. Inflation through either overload ends in bind, which resolves the five children in order:
 * bottom_divider, drag, icon, name, type. bind stops at the first one absent and throws with that
 * ID's resource name. Because instances come only from bind, all five public fields are non-null
 * for the life of the binding.
 */
package com.lantera.amimobilemodule.databinding;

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
import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class ViewItemOnboardingSortContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods such as visibility or background can be used on it
   * without a cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView drag;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final CustomTextView name;

  @NonNull
  public final CustomTextView type;

  private ViewItemOnboardingSortContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull ImageView drag, @NonNull ShapeableImageView icon,
      @NonNull CustomTextView name, @NonNull CustomTextView type) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.drag = drag;
    this.icon = icon;
    this.name = name;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemOnboardingSortContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemOnboardingSortContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_onboarding_sort_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemOnboardingSortContactsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.drag;
      ImageView drag = ViewBindings.findChildViewById(rootView, id);
      if (drag == null) {
        break missingId;
      }

      id = R.id.icon;
      // findChildViewById's generic result is assigned to ShapeableImageView. A view of another
      // type under this ID therefore fails with ClassCastException here, not with a null result.
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      CustomTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.type;
      CustomTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new ViewItemOnboardingSortContactsBinding((ConstraintLayout) rootView, bottomDivider,
          drag, icon, name, type);
    }
    // If name is the first missing child, id holds R.id.name at this point. The message then ends
    // with :id/name, and the type lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
