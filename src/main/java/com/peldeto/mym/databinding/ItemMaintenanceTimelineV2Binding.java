/*
 * Holds direct references to the 19 child views of the item_maintenance_timeline_v2 layout, rooted
 * in a FrameLayout. Both inflate overloads create the tree from that layout and pass it to bind,
 * and bind resolves each child in a fixed order before calling the private constructor. A missing
 * child stops bind with an exception naming its ID, so a returned instance never holds a null
 * field.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

@SuppressWarnings("all")
public final class ItemMaintenanceTimelineV2Binding implements ViewBinding {
  /**
   * Typed as FrameLayout to match the cast in bind; it is exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButton actionRDV;

  @NonNull
  public final View borderVertical;

  @NonNull
  public final CustomTextView customTextView2;

  @NonNull
  public final CustomTextView descriptions;

  @NonNull
  public final ImageButton fleshImg;

  @NonNull
  public final FrameLayout frameLayout4;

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
  public final CustomTextView price;

  @NonNull
  public final LinearLayout priceView;

  @NonNull
  public final LinearLayout relativeLayout3;

  @NonNull
  public final CustomTextView ttc;

  @NonNull
  public final CustomTextView txtDescription;

  @NonNull
  public final CustomTextView txtTime;

  @NonNull
  public final CustomTextView txtTitle;

  @NonNull
  public final CustomTextView unit;

  /**
   * Only bind calls this, after every child has been found, so the constructor does no checks of
   * its own.
   */
  private ItemMaintenanceTimelineV2Binding(@NonNull FrameLayout rootView,
      @NonNull CustomButton actionRDV, @NonNull View borderVertical,
      @NonNull CustomTextView customTextView2, @NonNull CustomTextView descriptions,
      @NonNull ImageButton fleshImg, @NonNull FrameLayout frameLayout4,
      @NonNull ImageView imageView11, @NonNull ImageView imageView12, @NonNull ImageButton imgMenu,
      @NonNull ImageView imgPicto, @NonNull ImageView imgPictoDetail, @NonNull CustomTextView price,
      @NonNull LinearLayout priceView, @NonNull LinearLayout relativeLayout3,
      @NonNull CustomTextView ttc, @NonNull CustomTextView txtDescription,
      @NonNull CustomTextView txtTime, @NonNull CustomTextView txtTitle,
      @NonNull CustomTextView unit) {
    this.rootView = rootView;
    this.actionRDV = actionRDV;
    this.borderVertical = borderVertical;
    this.customTextView2 = customTextView2;
    this.descriptions = descriptions;
    this.fleshImg = fleshImg;
    this.frameLayout4 = frameLayout4;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imgMenu = imgMenu;
    this.imgPicto = imgPicto;
    this.imgPictoDetail = imgPictoDetail;
    this.price = price;
    this.priceView = priceView;
    this.relativeLayout3 = relativeLayout3;
    this.ttc = ttc;
    this.txtDescription = txtDescription;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
    this.unit = unit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintenanceTimelineV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintenanceTimelineV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that inflate returns the new root rather than the
    // parent; the parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.item_maintenance_timeline_v2, parent, false);
    // Attaching needs a non-null parent, since a null one makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already in the parent before bind runs, so a bind failure leaves it attached.
    return bind(root);
  }

  /**
   * The root must be a FrameLayout; any other type passes the lookups and then fails at the cast
   * with ClassCastException.
   */
  @NonNull
  public static ItemMaintenanceTimelineV2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends in an exception naming its ID.
    int id;
    missingId: {
      // This ID and the one for priceView come from com.peldeto.mym.myopel.R, not the imported R, so
      // the layout must use that class's values for them.
      id = com.peldeto.mym.myopel.R.id.actionRDV;
      // Each lookup searches the root's descendants, not the root itself, and a null result breaks
      // straight out to the throw, skipping every later lookup.
      CustomButton actionRDV = ViewBindings.findChildViewById(rootView, id);
      if (actionRDV == null) {
        break missingId;
      }

      id = R.id.border_vertical;
      View borderVertical = ViewBindings.findChildViewById(rootView, id);
      if (borderVertical == null) {
        break missingId;
      }

      id = R.id.customTextView2;
      CustomTextView customTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (customTextView2 == null) {
        break missingId;
      }

      id = R.id.descriptions;
      CustomTextView descriptions = ViewBindings.findChildViewById(rootView, id);
      if (descriptions == null) {
        break missingId;
      }

      id = R.id.fleshImg;
      ImageButton fleshImg = ViewBindings.findChildViewById(rootView, id);
      if (fleshImg == null) {
        break missingId;
      }

      id = R.id.frameLayout4;
      FrameLayout frameLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout4 == null) {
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

      // The ID is img_menu while the field is imgMenu, so a failure here reports img_menu in the
      // message rather than the field name.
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

      id = R.id.price;
      CustomTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.priceView;
      LinearLayout priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      LinearLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.ttc;
      CustomTextView ttc = ViewBindings.findChildViewById(rootView, id);
      if (ttc == null) {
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

      id = R.id.unit;
      CustomTextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // Reached only if all 19 lookups found their views.
      return new ItemMaintenanceTimelineV2Binding((FrameLayout) rootView, actionRDV, borderVertical,
          customTextView2, descriptions, fleshImg, frameLayout4, imageView11, imageView12, imgMenu,
          imgPicto, imgPictoDetail, price, priceView, relativeLayout3, ttc, txtDescription, txtTime,
          txtTitle, unit);
    }
    // id still holds the ID whose lookup failed; for example, a missing txtDescription produces a
    // message with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
