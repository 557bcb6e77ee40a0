/*
 * Wraps the view_item_contact_number layout: a ConstraintLayout root with two plain View dividers,
 * an ImageView and two CustomTextViews. Both inflate overloads lead to bind, which resolves
 * bottom_divider, favorite, number, top_divider and type in that order and builds an instance only
 * when all five exist; the first absent ID is named in the thrown exception, and the private
 * constructor keeps bind the only way in.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.lantera.amimobilemodule.R;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

/** Binding for view_item_contact_number. */
public final class ViewItemContactNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with ID bottom_divider passes the cast in bind; the
   * same holds for topDivider.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final CustomTextView number;

  @NonNull
  public final View topDivider;

  @NonNull
  public final CustomTextView type;

  private ViewItemContactNumberBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider, @NonNull ImageView favorite, @NonNull CustomTextView number, @NonNull View topDivider, @NonNull CustomTextView type) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.favorite = favorite;
    this.number = number;
    this.topDivider = topDivider;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemContactNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemContactNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below when asked, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_contact_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemContactNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported.
    int id;
    // A break from any of the five checks skips the return and carries id, the failed lookup, to
    // the throw.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.number;
      CustomTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.type;
      CustomTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new ViewItemContactNumberBinding((ConstraintLayout) rootView, bottomDivider, favorite, number, topDivider, type);
    }
    // Lookup order decides the report: with top_divider and type both missing, the message names
    // top_divider, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
