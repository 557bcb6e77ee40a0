/*
 * Holds the views of the view_item_contact_list layout: a ConstraintLayout root with an ImageView,
 * a ShapeableImageView and two CustomTextViews. inflate creates the view tree and calls bind,
 * which checks favorite, icon, name and type in that order; all four must exist for an instance to
 * be built, otherwise the first missing ID is named in the thrown exception.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

/** Binding for view_item_contact_list. */
public final class ViewItemContactListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final CustomTextView name;

  @NonNull
  public final CustomTextView type;

  /**
   * Private, so only bind calls it, after each argument has passed its null check.
   */
  private ViewItemContactListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView favorite, @NonNull ShapeableImageView icon, @NonNull CustomTextView name, @NonNull CustomTextView type) {
    this.rootView = rootView;
    this.favorite = favorite;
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
  public static ViewItemContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemContactListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      // A view found under this ID with a type other than CustomTextView throws ClassCastException
      // on assignment rather than breaking out.
      CustomTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.type;
      CustomTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown.
      return new ViewItemContactListBinding((ConstraintLayout) rootView, favorite, icon, name, type);
    }
    // getResourceName yields package:type/entry, so if name and type are both absent the message
    // ends in ":id/name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
