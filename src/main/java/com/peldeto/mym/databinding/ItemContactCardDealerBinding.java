/*
 * Binds the item_contact_card_dealer layout, whose root is a CardView, to eleven typed views: ten
 * children looked up by id, plus the root itself exposed as cardDealer. inflate creates the tree
 * and forwards it to bind. bind checks the children in a fixed order, quits at the first one
 * absent and throws naming its id; otherwise it builds the binding.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;
import com.peldeto.mym.view.DealerAdvisorRatingLayout;

public final class ItemContactCardDealerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout actionDealerLocator;

  @NonNull
  public final CustomTextView btnCall;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root, not by an id
   * lookup.
   */
  @NonNull
  public final CardView cardDealer;

  @NonNull
  public final RelativeLayout container;

  /**
   * Typed as View, so callers get no widget-specific methods for it.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final DealerAdvisorRatingLayout groupAdvisor;

  @NonNull
  public final RelativeLayout groupHeader;

  @NonNull
  public final ImageView imgPicto;

  @NonNull
  public final ImageView imgPicto1;

  @NonNull
  public final CustomTextView txtSubtitle;

  @NonNull
  public final CustomTextView txtTitle;

  private ItemContactCardDealerBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout actionDealerLocator, @NonNull CustomTextView btnCall,
      @NonNull CardView cardDealer, @NonNull RelativeLayout container, @NonNull View divider2,
      @NonNull DealerAdvisorRatingLayout groupAdvisor, @NonNull RelativeLayout groupHeader,
      @NonNull ImageView imgPicto, @NonNull ImageView imgPicto1, @NonNull CustomTextView txtSubtitle,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.actionDealerLocator = actionDealerLocator;
    this.btnCall = btnCall;
    this.cardDealer = cardDealer;
    this.container = container;
    this.divider2 = divider2;
    this.groupAdvisor = groupAdvisor;
    this.groupHeader = groupHeader;
    this.imgPicto = imgPicto;
    this.imgPicto1 = imgPicto1;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactCardDealerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactCardDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout parameters. With attachToParent
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_contact_card_dealer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactCardDealerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this block jumps to the throw below, and id then holds the id of the failing
    // lookup. If group_header is missing, the message names group_header and the image and text
    // lookups are skipped.
    missingId: {
      id = R.id.action_dealer_locator;
      RelativeLayout actionDealerLocator = ViewBindings.findChildViewById(rootView, id);
      if (actionDealerLocator == null) {
        break missingId;
      }

      id = R.id.btn_call;
      CustomTextView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      // cardDealer is the root itself, obtained by a cast, since findChildViewById only searches
      // the root's children. A root that is not a CardView throws ClassCastException here, before
      // the remaining lookups.
      CardView cardDealer = (CardView) rootView;

      // container is looked up with an id from com.peldeto.mym.myopel.R. It matches only if that
      // constant equals the id in the layout.
      id = com.peldeto.mym.myopel.R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.group_advisor;
      DealerAdvisorRatingLayout groupAdvisor = ViewBindings.findChildViewById(rootView, id);
      if (groupAdvisor == null) {
        break missingId;
      }

      id = R.id.group_header;
      RelativeLayout groupHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }

      id = R.id.img_picto;
      ImageView imgPicto = ViewBindings.findChildViewById(rootView, id);
      if (imgPicto == null) {
        break missingId;
      }

      // img_picto1 is a separate id from img_picto, so both images must be present.
      id = R.id.img_picto1;
      ImageView imgPicto1 = ViewBindings.findChildViewById(rootView, id);
      if (imgPicto1 == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_subtitle;
      CustomTextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as cardDealer.
      return new ItemContactCardDealerBinding((CardView) rootView, actionDealerLocator, btnCall,
          cardDealer, container, divider2, groupAdvisor, groupHeader, imgPicto, imgPicto1,
          txtSubtitle, txtTitle);
    }
    // getResourceName throws Resources.NotFoundException instead when id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
