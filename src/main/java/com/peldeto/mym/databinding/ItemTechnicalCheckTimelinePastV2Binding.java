/*
 * Gives typed access to the twelve required child views of the
 * item_technical_check_timeline_past_v2 layout and to its FrameLayout root. Inflation goes through
 * either inflate overload, which always ends in bind. bind resolves each child by ID, one after
 * another, and builds the binding only if none is missing; otherwise it throws a
 * NullPointerException naming the first missing ID. Once built, a binding never changes which
 * views it refers to, since every field is final and set only in the private constructor.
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

public final class ItemTechnicalCheckTimelinePastV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButton actionRDV;

  @NonNull
  public final View borderVertical;

  @NonNull
  public final FrameLayout frameLayout4;

  /**
   * imageButton and imgMenu are both ImageButtons, but they are found by different IDs
   * (R.id.imageButton and R.id.img_menu), so they are two separate views.
   */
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
  public final ImageView imgTime;

  @NonNull
  public final CustomTextView txtTime;

  @NonNull
  public final CustomTextView txtTitle;

  /**
   * Private; bind is the sole caller and passes views it has already checked, so the thirteen
   * NonNull fields hold.
   */
  private ItemTechnicalCheckTimelinePastV2Binding(@NonNull FrameLayout rootView,
      @NonNull CustomButton actionRDV, @NonNull View borderVertical,
      @NonNull FrameLayout frameLayout4, @NonNull ImageButton imageButton,
      @NonNull ImageView imageView11, @NonNull ImageView imageView12, @NonNull ImageButton imgMenu,
      @NonNull ImageView imgPicto, @NonNull ImageView imgPictoDetail, @NonNull ImageView imgTime,
      @NonNull CustomTextView txtTime, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.actionRDV = actionRDV;
    this.borderVertical = borderVertical;
    this.frameLayout4 = frameLayout4;
    this.imageButton = imageButton;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imgMenu = imgMenu;
    this.imgPicto = imgPicto;
    this.imgPictoDetail = imgPictoDetail;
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
  public static ItemTechnicalCheckTimelinePastV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and keeps no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTechnicalCheckTimelinePastV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root, which bind needs, rather than the parent. The
    // optional parent still provides layout params, and attaching is done explicitly afterwards.
    View root = inflater.inflate(R.layout.item_technical_check_timeline_past_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTechnicalCheckTimelinePastV2Binding bind(@NonNull View rootView) {
    // Each ID is stored before its lookup so the first missing view can be named in the error.
    int id;
    // Twelve lookups run in order, and the first null breaks out of this block to the throw, so
    // later views are not searched for. For example, if imageView11 and imgTime were both absent,
    // the break would happen at imageView11 and only that ID would be reported.
    missingId: {
      // Only actionRDV takes its ID from com.peldeto.mym.myopel.R; the other eleven use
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

      id = R.id.frameLayout4;
      FrameLayout frameLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout4 == null) {
        break missingId;
      }

      id = R.id.imageButton;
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

      id = R.id.imgPictoDetail;
      ImageView imgPictoDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgPictoDetail == null) {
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

      // Reached only when all twelve views exist; the cast fails with ClassCastException if the
      // root is not a FrameLayout.
      return new ItemTechnicalCheckTimelinePastV2Binding((FrameLayout) rootView, actionRDV,
          borderVertical, frameLayout4, imageButton, imageView11, imageView12, imgMenu, imgPicto,
          imgPictoDetail, imgTime, txtTime, txtTitle);
    }
    // Turns the stored ID into its package-qualified resource name for the exception message, e.g.
    // one ending in :id/imageView11.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
