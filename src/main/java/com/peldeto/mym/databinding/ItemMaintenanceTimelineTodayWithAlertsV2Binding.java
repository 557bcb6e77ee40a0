/*
 * Holds direct references to the child views of the item_maintenance_timeline_today_with_alerts_v2
 * layout, so callers can reach them without doing their own lookups. Either inflate overload
 * builds the view tree from that layout and hands it to bind, while bind alone wraps a tree that
 * already exists. Both paths end in the private constructor, which stores the root and every child
 * in final fields. Because bind throws as soon as one child is absent, any instance that is
 * returned has every field set, and it stays tied to that one tree.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

@SuppressWarnings("all")
public final class ItemMaintenanceTimelineTodayWithAlertsV2Binding implements ViewBinding {
  /**
   * Private and typed as LinearLayout because bind casts the given root to that type; getRoot is
   * its only reader.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton actionRDV;

  @NonNull
  public final CustomTextView alerTxtTime;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final View borderVertical;

  @NonNull
  public final LinearLayout containerAlerts;

  @NonNull
  public final CustomTextView customTextView2;

  @NonNull
  public final CustomTextView descriptions;

  @NonNull
  public final ImageView editableIcon;

  @NonNull
  public final FrameLayout frameLayout4;

  @NonNull
  public final FrameLayout groupToday;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imgPicto;

  @NonNull
  public final ImageView imgPictoDetail;

  @NonNull
  public final View lineViewDown;

  @NonNull
  public final View lineViewUp;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final CustomTextView price;

  @NonNull
  public final LinearLayout priceView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout relativeLayout3;

  @NonNull
  public final ImageView toDayRoundedIcon;

  @NonNull
  public final ImageView toDayTriangleIcon;

  @NonNull
  public final CustomTextView ttc;

  @NonNull
  public final CustomTextView txtTime;

  @NonNull
  public final CustomTextView txtTimeLine2;

  @NonNull
  public final CustomTextView txtTitle;

  @NonNull
  public final CustomTextView unit;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check before it gets here; the constructor only stores them.
   */
  private ItemMaintenanceTimelineTodayWithAlertsV2Binding(@NonNull LinearLayout rootView,
      @NonNull CustomButton actionRDV, @NonNull CustomTextView alerTxtTime,
      @NonNull LinearLayout background, @NonNull View borderVertical,
      @NonNull LinearLayout containerAlerts, @NonNull CustomTextView customTextView2,
      @NonNull CustomTextView descriptions, @NonNull ImageView editableIcon,
      @NonNull FrameLayout frameLayout4, @NonNull FrameLayout groupToday,
      @NonNull ImageButton imageButton, @NonNull ImageView imageView11,
      @NonNull ImageView imageView12, @NonNull ImageView imgPicto, @NonNull ImageView imgPictoDetail,
      @NonNull View lineViewDown, @NonNull View lineViewUp, @NonNull LinearLayout linearLayout4,
      @NonNull CustomTextView price, @NonNull LinearLayout priceView,
      @NonNull RelativeLayout relativeLayout, @NonNull LinearLayout relativeLayout3,
      @NonNull ImageView toDayRoundedIcon, @NonNull ImageView toDayTriangleIcon,
      @NonNull CustomTextView ttc, @NonNull CustomTextView txtTime,
      @NonNull CustomTextView txtTimeLine2, @NonNull CustomTextView txtTitle,
      @NonNull CustomTextView unit) {
    this.rootView = rootView;
    this.actionRDV = actionRDV;
    this.alerTxtTime = alerTxtTime;
    this.background = background;
    this.borderVertical = borderVertical;
    this.containerAlerts = containerAlerts;
    this.customTextView2 = customTextView2;
    this.descriptions = descriptions;
    this.editableIcon = editableIcon;
    this.frameLayout4 = frameLayout4;
    this.groupToday = groupToday;
    this.imageButton = imageButton;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imgPicto = imgPicto;
    this.imgPictoDetail = imgPictoDetail;
    this.lineViewDown = lineViewDown;
    this.lineViewUp = lineViewUp;
    this.linearLayout4 = linearLayout4;
    this.price = price;
    this.priceView = priceView;
    this.relativeLayout = relativeLayout;
    this.relativeLayout3 = relativeLayout3;
    this.toDayRoundedIcon = toDayRoundedIcon;
    this.toDayTriangleIcon = toDayTriangleIcon;
    this.ttc = ttc;
    this.txtTime = txtTime;
    this.txtTimeLine2 = txtTimeLine2;
    this.txtTitle = txtTitle;
    this.unit = unit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintenanceTimelineTodayWithAlertsV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintenanceTimelineTodayWithAlertsV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach. The parent,
    // if given, only lends its layout parameters, and inflate then returns the new root rather
    // than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.item_maintenance_timeline_today_with_alerts_v2, parent, false);
    // attachToParent set to true requires a non-null parent; with a null parent this addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout with a missing child still throws even though its
    // root has already been added to the parent.
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere as well as on the one made by inflate. The root must be a
   * LinearLayout, because the cast at the return otherwise throws ClassCastException after all
   * lookups have passed.
   */
  @NonNull
  public static ItemMaintenanceTimelineTodayWithAlertsV2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends in an exception naming its ID.
    int id;
    // The label lets any failed check jump past the return to the throw below, while id still
    // holds the ID that was tried last.
    missingId: {
      // This ID is read from com.peldeto.mym.myopel.R rather than the imported R, so the child in the
      // layout must carry that class's value.
      id = com.peldeto.mym.myopel.R.id.actionRDV;
      // findChildViewById searches only the root's descendants, child by child, and returns the
      // first match. A root that is not a ViewGroup yields null here, so the first check already
      // fails.
      CustomButton actionRDV = ViewBindings.findChildViewById(rootView, id);
      if (actionRDV == null) {
        break missingId;
      }

      // Checks run in this fixed order, which decides the reported ID when several are absent: if
      // alerTxtTime and unit were both missing, the message would name alerTxtTime, and unit would
      // never be looked up.
      id = R.id.alerTxtTime;
      CustomTextView alerTxtTime = ViewBindings.findChildViewById(rootView, id);
      if (alerTxtTime == null) {
        break missingId;
      }

      id = R.id.background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.border_vertical;
      View borderVertical = ViewBindings.findChildViewById(rootView, id);
      if (borderVertical == null) {
        break missingId;
      }

      id = R.id.container_alerts;
      LinearLayout containerAlerts = ViewBindings.findChildViewById(rootView, id);
      if (containerAlerts == null) {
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

      id = R.id.editableIcon;
      ImageView editableIcon = ViewBindings.findChildViewById(rootView, id);
      if (editableIcon == null) {
        break missingId;
      }

      id = R.id.frameLayout4;
      FrameLayout frameLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout4 == null) {
        break missingId;
      }

      id = R.id.group_today;
      FrameLayout groupToday = ViewBindings.findChildViewById(rootView, id);
      if (groupToday == null) {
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

      id = R.id.lineViewDown;
      View lineViewDown = ViewBindings.findChildViewById(rootView, id);
      if (lineViewDown == null) {
        break missingId;
      }

      id = R.id.lineViewUp;
      View lineViewUp = ViewBindings.findChildViewById(rootView, id);
      if (lineViewUp == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.price;
      CustomTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Like actionRDV, this ID comes from com.peldeto.mym.myopel.R instead of the imported R.
      id = com.peldeto.mym.myopel.R.id.priceView;
      LinearLayout priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      LinearLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.toDayRoundedIcon;
      ImageView toDayRoundedIcon = ViewBindings.findChildViewById(rootView, id);
      if (toDayRoundedIcon == null) {
        break missingId;
      }

      id = R.id.toDayTriangleIcon;
      ImageView toDayTriangleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toDayTriangleIcon == null) {
        break missingId;
      }

      id = R.id.ttc;
      CustomTextView ttc = ViewBindings.findChildViewById(rootView, id);
      if (ttc == null) {
        break missingId;
      }

      id = R.id.txtTime;
      CustomTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTimeLine2;
      CustomTextView txtTimeLine2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeLine2 == null) {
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

      // Reached only when all 29 lookups returned non-null views; the cast of rootView is the last
      // thing that can fail.
      return new ItemMaintenanceTimelineTodayWithAlertsV2Binding((LinearLayout) rootView, actionRDV,
          alerTxtTime, background, borderVertical, containerAlerts, customTextView2, descriptions,
          editableIcon, frameLayout4, groupToday, imageButton, imageView11, imageView12, imgPicto,
          imgPictoDetail, lineViewDown, lineViewUp, linearLayout4, price, priceView, relativeLayout,
          relativeLayout3, toDayRoundedIcon, toDayTriangleIcon, ttc, txtTime, txtTimeLine2,
          txtTitle, unit);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message; an
    // ID these resources do not know makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException that carries the resource name; for example,
    // a layout without the unit view ends here with a message ending in that ID's full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
