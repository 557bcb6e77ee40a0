/*
 * Binds the view_item_magic_button_usage_tutorial_intro layout, holding its root ConstraintLayout,
 * an ImageView icon and a CustomTextView text. Callers inflate the layout through either overload,
 * or pass an existing root to bind. bind checks both children before construction, which is the
 * only way the private constructor is reached.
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

public final class ViewItemMagicButtonUsageTutorialIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomTextView text;

  private ViewItemMagicButtonUsageTutorialIntroBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewItemMagicButtonUsageTutorialIntroBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload produces an unattached view with no parent-derived layout params. It suits
    // callers that add the root to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemMagicButtonUsageTutorialIntroBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_magic_button_usage_tutorial_intro, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemMagicButtonUsageTutorialIntroBinding bind(@NonNull View rootView) {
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

      return new ViewItemMagicButtonUsageTutorialIntroBinding((ConstraintLayout) rootView, icon,
          text);
    }
    // Reached only after a break, when id names the child that was not found. If icon is missing,
    // the text lookup never runs and the message names icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
