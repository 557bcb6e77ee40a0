/*
 * Keeps typed references to the views of the item_technical_check_timeline layout, whose root is a
 * FrameLayout. Both inflate overloads inflate that layout and hand its root to bind. bind finds
 * each child by ID and either builds the binding or throws, naming the first view it could not
 * find. The references are fixed at construction and exposed through getRoot and the public final
 * fields, so one binding stays tied to one inflated view tree.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class ItemTechnicalCheckTimelineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButton actionRDV;

  @NonNull
  public final View borderVertical;

  @NonNull
  public final View divider1;

  @NonNull
  public final ImageButton imgMenu;

  @NonNull
  public final ImageView imgPicto;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final CustomTextView txtTime;

  @NonNull
  public final CustomTextView txtTitle;

  /**
   * Private, so every instance comes from bind after all eight lookups have returned a view, which
   * is what lets each field be NonNull.
   */
  private ItemTechnicalCheckTimelineBinding(@NonNull FrameLayout rootView,
      @NonNull CustomButton actionRDV, @NonNull View borderVertical, @NonNull View divider1,
      @NonNull ImageButton imgMenu, @NonNull ImageView imgPicto, @NonNull ImageView imgTime,
      @NonNull CustomTextView txtTime, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.actionRDV = actionRDV;
    this.borderVertical = borderVertical;
    this.divider1 = divider1;
    this.imgMenu = imgMenu;
    this.imgPicto = imgPicto;
    this.imgTime = imgTime;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTechnicalCheckTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTechnicalCheckTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because inflating with true would
    // return the parent rather than the layout's root. A given parent still supplies layout params
    // for the root, and the attach is done by hand below.
    View root = inflater.inflate(R.layout.item_technical_check_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTechnicalCheckTimelineBinding bind(@NonNull View rootView) {
    // Each ID is stored before its lookup so the first missing view can be named in the error.
    int id;
    // A break from any check jumps past the return to the error lines below, so reaching the
    // return means every view was found. The lookup order decides which ID is reported when
    // several are missing.
    missingId: {
      // actionRDV and divider1 take their IDs from com.peldeto.mym.myopel.R, while the other six
      // come from the imported R.
      id = com.peldeto.mym.myopel.R.id.actionRDV;
      CustomButton actionRDV = ViewBindings.findChildViewById(rootView, id);
      if (actionRDV == null) {
        break missingId;
      }

      id = R.id.border_vertical;
      View borderVertical = ViewBindings.findChildViewById(rootView, id);
      if (borderVertical == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.img_menu;
      ImageButton imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.imgPicto;
      ImageView imgPicto = ViewBindings.findChildViewById(rootView, id);
      if (imgPicto == null) {
        break missingId;
      }

      id = R.id.imgTime;
      ImageView imgTime = ViewBindings.findChildViewById(rootView, id);
      if (imgTime == null) {
        break missingId;
      }

      id = R.id.txtTime;
      CustomTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemTechnicalCheckTimelineBinding((FrameLayout) rootView, actionRDV,
          borderVertical, divider1, imgMenu, imgPicto, imgTime, txtTime, txtTitle);
    }
    // getResourceName returns the package-qualified name, so a missing txtTime gives a message
    // ending in :id/txtTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
