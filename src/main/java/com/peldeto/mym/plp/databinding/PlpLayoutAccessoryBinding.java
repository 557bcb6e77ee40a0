/*
 * Binds the plp_layout_accessory layout to its button, image and two text views. The inflate
 * overloads inflate the layout and pass its root to bind, which finds each required child by id
 * and builds the holder. The root is cast to ConstraintLayout and kept for getRoot, while the four
 * children are exposed as public final fields.
 */
package com.peldeto.mym.plp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.plp.R;

public final class PlpLayoutAccessoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button accessoryBtn;

  @NonNull
  public final TextView accessoryDescription;

  @NonNull
  public final ImageView accessoryImg;

  @NonNull
  public final TextView accessoryTitle;

  private PlpLayoutAccessoryBinding(@NonNull ConstraintLayout rootView, @NonNull Button accessoryBtn,
      @NonNull TextView accessoryDescription, @NonNull ImageView accessoryImg,
      @NonNull TextView accessoryTitle) {
    this.rootView = rootView;
    this.accessoryBtn = accessoryBtn;
    this.accessoryDescription = accessoryDescription;
    this.accessoryImg = accessoryImg;
    this.accessoryTitle = accessoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlpLayoutAccessoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlpLayoutAccessoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only and is never attached by the inflater; the addView
    // below attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.plp_layout_accessory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlpLayoutAccessoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are looked up in the order button, description, image, title. The first null one
    // breaks out with id left at its value, so only that view is named in the exception.
    missingId: {
      id = R.id_2.accessory_btn;
      Button accessoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (accessoryBtn == null) {
        break missingId;
      }

      id = R.id_2.accessory_description;
      TextView accessoryDescription = ViewBindings.findChildViewById(rootView, id);
      if (accessoryDescription == null) {
        break missingId;
      }

      id = R.id_2.accessory_img;
      ImageView accessoryImg = ViewBindings.findChildViewById(rootView, id);
      if (accessoryImg == null) {
        break missingId;
      }

      id = R.id_2.accessory_title;
      TextView accessoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (accessoryTitle == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root that is not a
      // ConstraintLayout surfaces here as ClassCastException rather than as the missing-view
      // error.
      return new PlpLayoutAccessoryBinding((ConstraintLayout) rootView, accessoryBtn,
          accessoryDescription, accessoryImg, accessoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
