/*
 * Binds the layout_accessory view, a ConstraintLayout holding a button, an image and two text
 * views, to final fields. It can be inflated directly or built from an existing root with bind.
 * Either way every field is resolved once in bind and never changes. A missing view ends bind with
 * a NullPointerException that names the id it looked for last.
 */
package com.peldeto.mym.onlyyou.databinding;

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

import com.peldeto.mym.onlyyou.R;

public final class LayoutAccessoryBinding implements ViewBinding {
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

  private LayoutAccessoryBinding(@NonNull ConstraintLayout rootView, @NonNull Button accessoryBtn,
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
  public static LayoutAccessoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccessoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only for layout parameters. Attaching is done below with
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_accessory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccessoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Views are checked in the order accessory_btn, accessory_description, accessory_img,
    // accessory_title. If the description and title were both missing, the error would name
    // accessory_description, since no later lookup runs after a break.
    missingId: {
      id = R.id.accessory_btn;
      Button accessoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (accessoryBtn == null) {
        break missingId;
      }

      id = R.id.accessory_description;
      TextView accessoryDescription = ViewBindings.findChildViewById(rootView, id);
      if (accessoryDescription == null) {
        break missingId;
      }

      id = R.id.accessory_img;
      ImageView accessoryImg = ViewBindings.findChildViewById(rootView, id);
      if (accessoryImg == null) {
        break missingId;
      }

      id = R.id.accessory_title;
      TextView accessoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (accessoryTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass, so a root that is not a
      // ConstraintLayout fails with ClassCastException only when every child was found.
      return new LayoutAccessoryBinding((ConstraintLayout) rootView, accessoryBtn,
          accessoryDescription, accessoryImg, accessoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
