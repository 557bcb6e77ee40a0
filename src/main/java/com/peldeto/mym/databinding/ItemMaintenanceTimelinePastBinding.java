/*
 * Binds a FrameLayout-rooted layout with seven required children: a vertical border view, a menu
 * button, two images and three text views. Inflation and binding are split, so a caller can either
 * create the tree here or bind one it already has. In both cases bind resolves every child before
 * the private constructor stores them, so a constructed object never holds a null field.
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
import com.peldeto.mym.view.CustomTextView;

public final class ItemMaintenanceTimelinePastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View borderVertical;

  @NonNull
  public final ImageButton imgMenu;

  @NonNull
  public final ImageView imgPicto;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final CustomTextView txtDescription;

  @NonNull
  public final CustomTextView txtTime;

  @NonNull
  public final CustomTextView txtTitle;

  private ItemMaintenanceTimelinePastBinding(@NonNull FrameLayout rootView,
      @NonNull View borderVertical, @NonNull ImageButton imgMenu, @NonNull ImageView imgPicto,
      @NonNull ImageView imgTime, @NonNull CustomTextView txtDescription,
      @NonNull CustomTextView txtTime, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.borderVertical = borderVertical;
    this.imgMenu = imgMenu;
    this.imgPicto = imgPicto;
    this.imgTime = imgTime;
    this.txtDescription = txtDescription;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintenanceTimelinePastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintenanceTimelinePastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root, which lets bind cast it. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_maintenance_timeline_past, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintenanceTimelinePastBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.border_vertical;
      View borderVertical = ViewBindings.findChildViewById(rootView, id);
      if (borderVertical == null) {
        break missingId;
      }

      id = R.id.img_menu;
      // The typed lookup casts whatever view carries this ID, so a view of another type under
      // img_menu fails here with a ClassCastException rather than reaching the missing-ID message.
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

      id = R.id.txtDescription;
      CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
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

      // Argument order must follow the constructor signature; swapping two views of the same type,
      // such as txtTime and txtTitle, would still compile.
      return new ItemMaintenanceTimelinePastBinding((FrameLayout) rootView, borderVertical, imgMenu,
          imgPicto, imgTime, txtDescription, txtTime, txtTitle);
    }
    // Suppose the first four children are present and txtDescription is missing. Then id was last
    // set to R.id.txtDescription, the exception names that ID, and no later lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
