/*
 * Wraps the view_item_home_button_tutorial layout as a ViewBinding that holds its root
 * ConstraintLayout, an ImageView icon and a CustomTextView text. Both inflate overloads end in
 * bind, and bind can also be called on a view tree that already exists. bind resolves each child
 * by ID and builds an instance only after every lookup succeeds, so a returned binding always has
 * both child fields set.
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

public final class ViewItemHomeButtonTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomTextView text;

  private ViewItemHomeButtonTutorialBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewItemHomeButtonTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemHomeButtonTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // without adding the view; the attach step happens below instead. That means parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_home_button_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemHomeButtonTutorialBinding bind(@NonNull View rootView) {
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

      return new ViewItemHomeButtonTutorialBinding((ConstraintLayout) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the name in the form package:id/entry, so a missing text view ends
    // the message with :id/text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
