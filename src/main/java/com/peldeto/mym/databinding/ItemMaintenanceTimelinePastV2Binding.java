/*
 * Binds a FrameLayout-rooted layout with eleven required descendants, including a nested
 * FrameLayout, two image buttons, four image views and three text views. inflate builds the tree
 * and hands its root to bind. bind walks the IDs one by one and calls the private constructor only
 * when all are found; the constructor just stores each reference. The fields are final, so binding
 * a new tree needs a new bind call.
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

public final class ItemMaintenanceTimelinePastV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View borderVertical;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageButton imgMenu;

  @NonNull
  public final ImageView imgPicto;

  @NonNull
  public final ImageView imgPictoDetail;

  @NonNull
  public final CustomTextView txtDescription;

  @NonNull
  public final CustomTextView txtTime;

  @NonNull
  public final CustomTextView txtTitle;

  private ItemMaintenanceTimelinePastV2Binding(@NonNull FrameLayout rootView,
      @NonNull View borderVertical, @NonNull FrameLayout frameLayout2,
      @NonNull ImageButton imageButton, @NonNull ImageView imageView11,
      @NonNull ImageView imageView12, @NonNull ImageButton imgMenu, @NonNull ImageView imgPicto,
      @NonNull ImageView imgPictoDetail, @NonNull CustomTextView txtDescription,
      @NonNull CustomTextView txtTime, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.borderVertical = borderVertical;
    this.frameLayout2 = frameLayout2;
    this.imageButton = imageButton;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imgMenu = imgMenu;
    this.imgPicto = imgPicto;
    this.imgPictoDetail = imgPictoDetail;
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
  public static ItemMaintenanceTimelinePastV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false leaves the root detached, with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintenanceTimelinePastV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the layout root rather than parent,
    // which the cast in bind depends on. A true attachToParent with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.item_maintenance_timeline_past_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintenanceTimelinePastV2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.border_vertical;
      View borderVertical = ViewBindings.findChildViewById(rootView, id);
      if (borderVertical == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      // The typed lookup casts the found view, so if the view with this ID is not a FrameLayout, a
      // ClassCastException is thrown here rather than the missing-ID exception below.
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.imageButton;
      // imageButton and imgMenu are both ImageButton, so only their IDs tell them apart in the
      // argument list.
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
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

      // Each check runs only if the one before it passed. With imgPicto found and imgPictoDetail
      // absent, control leaves the block holding R.id.imgPictoDetail in id.
      id = R.id.imgPictoDetail;
      ImageView imgPictoDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgPictoDetail == null) {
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

      // All eleven found views are passed in constructor order; the cast requires the root itself
      // to be a FrameLayout.
      return new ItemMaintenanceTimelinePastV2Binding((FrameLayout) rootView, borderVertical,
          frameLayout2, imageButton, imageView11, imageView12, imgMenu, imgPicto, imgPictoDetail,
          txtDescription, txtTime, txtTitle);
    }
    // Produces a name of the form package:id/entry, so the message points at the exact absent
    // view. This line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
