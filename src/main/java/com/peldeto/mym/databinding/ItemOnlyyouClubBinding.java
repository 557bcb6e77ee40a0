package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ItemOnlyyouClubBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView btnClubBenefits;

  @NonNull
  public final CustomTextView btnClubEvents;

  @NonNull
  public final RelativeLayout containerCard;

  @NonNull
  public final ImageView imgPicto;

  @NonNull
  public final CustomTextView txtDescription;

  @NonNull
  public final CustomTextView txtTitle;

  private ItemOnlyyouClubBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView btnClubBenefits, @NonNull CustomTextView btnClubEvents,
      @NonNull RelativeLayout containerCard, @NonNull ImageView imgPicto,
      @NonNull CustomTextView txtDescription, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.btnClubBenefits = btnClubBenefits;
    this.btnClubEvents = btnClubEvents;
    this.containerCard = containerCard;
    this.imgPicto = imgPicto;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlyyouClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlyyouClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params for that parent without
    // attaching it, and when attachToParent is true parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_onlyyou_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlyyouClubBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so when a break leaves this block it still holds the id that
    // was not found, and no later lookup runs.
    missingId: {
      id = R.id.btn_club_benefits;
      CustomTextView btnClubBenefits = ViewBindings.findChildViewById(rootView, id);
      if (btnClubBenefits == null) {
        break missingId;
      }

      id = R.id.btn_club_events;
      CustomTextView btnClubEvents = ViewBindings.findChildViewById(rootView, id);
      if (btnClubEvents == null) {
        break missingId;
      }

      // containerCard is not searched for; it is the root itself cast to RelativeLayout, so this
      // step cannot take the missing-view path and leaves id unchanged.
      RelativeLayout containerCard = (RelativeLayout) rootView;

      id = R.id.img_picto;
      ImageView imgPicto = ViewBindings.findChildViewById(rootView, id);
      if (imgPicto == null) {
        break missingId;
      }

      // This id and the next come from com.peldeto.mym.myopel.R, not the R used for the other lookups.
      id = com.peldeto.mym.myopel.R.id.txt_description;
      CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemOnlyyouClubBinding((RelativeLayout) rootView, btnClubBenefits, btnClubEvents,
          containerCard, imgPicto, txtDescription, txtTitle);
    }
    // For example, if txt_title is absent, id still holds com.peldeto.mym.myopel.R.id.txt_title
    // and the message carries its package:id/txt_title style name; an id with no matching resource
    // would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
