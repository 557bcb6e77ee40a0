/*
 * Wraps an inflated item_technical_check_timeline_v2 layout: the FrameLayout root plus twelve
 * child views, each held in a public final field. The inflate overloads produce the view tree and
 * always pass its root to bind. bind resolves every child by ID in a set sequence, returning a new
 * binding when all twelve are present and otherwise throwing a NullPointerException naming the
 * first ID it did not find. The private constructor is the only place the fields are assigned.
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

public final class ItemTechnicalCheckTimelineV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButton actionRDV;

  @NonNull
  public final View borderVertical;

  @NonNull
  public final FrameLayout frameLayout4;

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
   * Called only from bind, once each of the twelve lookups has returned a view.
   */
  private ItemTechnicalCheckTimelineV2Binding(@NonNull FrameLayout rootView,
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
  public static ItemTechnicalCheckTimelineV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: nothing is attached, and the root's layout params are not built from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTechnicalCheckTimelineV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true here would make inflate return the parent instead of the layout root that bind
    // expects, so false is always used and the optional attach follows. A given parent still
    // determines the root's layout params.
    View root = inflater.inflate(R.layout.item_technical_check_timeline_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTechnicalCheckTimelineV2Binding bind(@NonNull View rootView) {
    // Each ID is stored before its lookup so the first missing view can be named in the error.
    int id;
    // Any null lookup breaks to the code after this block, which throws. Because lookups stop at
    // the first null, a layout lacking both imgPictoDetail and txtTitle reports only
    // imgPictoDetail.
    missingId: {
      // actionRDV is the one ID read from com.peldeto.mym.myopel.R; all others come from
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

      // img_menu and imageButton are separate IDs, so imgMenu and imageButton are two different
      // ImageButtons.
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

      // All twelve views were found; a root that is not a FrameLayout still fails at this cast
      // with ClassCastException.
      return new ItemTechnicalCheckTimelineV2Binding((FrameLayout) rootView, actionRDV,
          borderVertical, frameLayout4, imageButton, imageView11, imageView12, imgMenu, imgPicto,
          imgPictoDetail, imgTime, txtTime, txtTitle);
    }
    // id holds the ID whose lookup failed, and getResourceName turns it into a package-qualified
    // name for the message, such as one ending in :id/imgPictoDetail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
