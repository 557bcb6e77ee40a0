/*
 * Inflates one favorite-contact row and holds its ConstraintLayout root together with the icon
 * image and the name and type texts. Each inflate path ends in bind, which resolves icon, name and
 * type in that order. The holder is built only when all three exist. bind also accepts a row
 * inflated elsewhere.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class ViewItemFavoriteContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final CustomTextView name;

  @NonNull
  public final CustomTextView type;

  private ViewItemFavoriteContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView icon, @NonNull CustomTextView name, @NonNull CustomTextView type) {
    this.rootView = rootView;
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
  public static ViewItemFavoriteContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemFavoriteContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the row, not the parent, comes back for bind. The parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.view_item_favorite_contact, parent, false);
    if (attachToParent) {
      // An attachToParent of true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemFavoriteContactBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The id of each view is stored before it is looked up. A row with icon but no name breaks
    // with id R.id.name, and type is never checked.
    missingId: {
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

      id = R.id.type;
      CustomTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ViewItemFavoriteContactBinding((ConstraintLayout) rootView, icon, name, type);
    }
    // getResourceName yields the package:type/entry form of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
