/*
 * Binds a list item layout with a title, a description and an image, and exposes its root both
 * through getRoot and as whatsNewItem. inflate creates the item and passes it to bind. bind
 * resolves the three children in order and throws for the first one that is missing.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class LayoutWhatsNewListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView whatsNewDescription;

  @NonNull
  public final ImageView whatsNewImg;

  /**
   * The same object as rootView, since bind passes the root for both; any change made through
   * either field affects that one view.
   */
  @NonNull
  public final ConstraintLayout whatsNewItem;

  @NonNull
  public final CustomTextView whatsNewTitle;

  private LayoutWhatsNewListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView whatsNewDescription, @NonNull ImageView whatsNewImg,
      @NonNull ConstraintLayout whatsNewItem, @NonNull CustomTextView whatsNewTitle) {
    this.rootView = rootView;
    this.whatsNewDescription = whatsNewDescription;
    this.whatsNewImg = whatsNewImg;
    this.whatsNewItem = whatsNewItem;
    this.whatsNewTitle = whatsNewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWhatsNewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWhatsNewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given it only shapes the inflated root's layout params; the flag below
    // decides whether the view is actually added.
    View root = inflater.inflate(R.layout.layout_whats_new_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWhatsNewListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.whatsNewDescription;
      CustomTextView whatsNewDescription = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewDescription == null) {
        break missingId;
      }

      id = R.id.whatsNewImg;
      ImageView whatsNewImg = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewImg == null) {
        break missingId;
      }

      // The root view itself is the whatsNewItem view.
      ConstraintLayout whatsNewItem = (ConstraintLayout) rootView;

      // No id is assigned for whatsNewItem because it is not looked up, so a failure here still
      // reports whatsNewTitle.
      id = R.id.whatsNewTitle;
      CustomTextView whatsNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewTitle == null) {
        break missingId;
      }

      return new LayoutWhatsNewListItemBinding((ConstraintLayout) rootView, whatsNewDescription,
          whatsNewImg, whatsNewItem, whatsNewTitle);
    }
    // id holds the last lookup tried, so the exception names the first of the three children that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
