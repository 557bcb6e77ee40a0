/*
 * Binds the item_technical_check_timeline_past layout, a FrameLayout root with eight required
 * child views, to typed fields. Each inflate overload inflates the layout and passes the root to
 * bind. bind looks the children up by ID in a fixed order and returns a binding only when all are
 * found; otherwise it throws with the name of the first absent one. Callers reach the views
 * through getRoot and the public final fields, which never change after construction.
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

public final class ItemTechnicalCheckTimelinePastBinding implements ViewBinding {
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
   * Only bind calls this, so each argument has already been checked for null.
   */
  private ItemTechnicalCheckTimelinePastBinding(@NonNull FrameLayout rootView,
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
  public static ItemTechnicalCheckTimelinePastBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: nothing is attached, and the root's layout params are
    // not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTechnicalCheckTimelinePastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent, not the layout root that bind
    // needs, so false is always passed and the attach happens in the next step. A non-null parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_technical_check_timeline_past, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTechnicalCheckTimelinePastBinding bind(@NonNull View rootView) {
    // Each ID is stored before its lookup so the first missing view can be named in the error.
    int id;
    // Every failed check breaks out of this labeled block, skipping the constructor call and
    // landing on the throw. With two views missing, only the one looked up first is named.
    missingId: {
      // The IDs for actionRDV and divider1 come from com.peldeto.mym.myopel.R; the rest use
      // com.peldeto.mym.R.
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

      // A root that is not a FrameLayout fails here with ClassCastException, after all lookups
      // have succeeded.
      return new ItemTechnicalCheckTimelinePastBinding((FrameLayout) rootView, actionRDV,
          borderVertical, divider1, imgMenu, imgPicto, imgTime, txtTime, txtTitle);
    }
    // For a missing imgPicto, id still holds R.id.imgPicto, and the message ends with its
    // package-qualified name in the package:id/imgPicto form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
