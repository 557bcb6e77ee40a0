/*
 * Binds the view_item_magic_button_usage_tutorial_action layout to typed fields: the root
 * ConstraintLayout, an ImageView icon and a CustomTextView text. The one-argument inflate
 * delegates to the three-argument form, which inflates the layout and then hands the root to bind.
 * bind checks icon first and then text, and it either returns a fully populated binding or throws
 * naming the first ID it could not find.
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

import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class ViewItemMagicButtonUsageTutorialActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomTextView text;

  private ViewItemMagicButtonUsageTutorialActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull CustomTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemMagicButtonUsageTutorialActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemMagicButtonUsageTutorialActionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, whatever attachToParent says. Adding it to parent is
    // a separate step, so it takes place only after inflation has finished.
    View root = inflater.inflate(R.layout.view_item_magic_button_usage_tutorial_action, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemMagicButtonUsageTutorialActionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The icon and text IDs match those in the other tutorial bindings. Each lookup is scoped to
      // this rootView, so the same names in other layouts do not collide.
      return new ViewItemMagicButtonUsageTutorialActionBinding((ConstraintLayout) rootView, icon,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
