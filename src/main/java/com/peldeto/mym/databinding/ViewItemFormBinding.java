/*
 * Binds the form item layout, made of a container frame, an icon, a RelativeLayout and a title.
 * inflate adds these views into a required parent, and bind looks the four of them up by ID
 * beneath whatever root it is given. The binding keeps that root, which is the caller's parent
 * when created through inflate.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ViewItemFormBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final CustomTextView tvTitle;

  private ViewItemFormBinding(@NonNull View rootView, @NonNull FrameLayout container,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout rl, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivIcon = ivIcon;
    this.rl = rl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is needed both to receive the inflated views and as the root searched by bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, so bind(parent) finds the four views among parent's descendants.
    inflater.inflate(R.layout.view_item_form, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewItemFormBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out on a null result leaves it holding the ID
    // of the first view not found, in the order container, icon, rl, title.
    missingId: {
      id = com.peldeto.mym.myopel.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view.
      return new ViewItemFormBinding(rootView, container, ivIcon, rl, tvTitle);
    }
    // Turns the saved ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
