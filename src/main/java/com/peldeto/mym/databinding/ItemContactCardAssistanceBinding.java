/*
 * Binds the item_contact_card_assistance layout, whose root is a CardView, to six typed children.
 * inflate builds the tree and forwards its root to bind. bind finds each child by id in a fixed
 * order, stops at the first one that is absent and throws with that id's resource name. If all are
 * found, it returns a binding holding the root and the six views.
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

public final class ItemContactCardAssistanceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomTextView actionDealerLocator;

  @NonNull
  public final RelativeLayout containerCard;

  @NonNull
  public final ImageView imgPicto;

  @NonNull
  public final CustomTextView txtDescription;

  @NonNull
  public final CustomTextView txtSubtitle;

  @NonNull
  public final CustomTextView txtTitle;

  private ItemContactCardAssistanceBinding(@NonNull CardView rootView,
      @NonNull CustomTextView actionDealerLocator, @NonNull RelativeLayout containerCard,
      @NonNull ImageView imgPicto, @NonNull CustomTextView txtDescription,
      @NonNull CustomTextView txtSubtitle, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.actionDealerLocator = actionDealerLocator;
    this.containerCard = containerCard;
    this.imgPicto = imgPicto;
    this.txtDescription = txtDescription;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactCardAssistanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds the root to a container itself if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactCardAssistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent, if given, only sets layout parameters. A
    // true attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_contact_card_assistance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactCardAssistanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks to the throw after this block with id set to that lookup, so the
    // exception names the first missing view. For example, a missing txt_subtitle means txt_title
    // is never looked up.
    missingId: {
      id = R.id.action_dealer_locator;
      CustomTextView actionDealerLocator = ViewBindings.findChildViewById(rootView, id);
      if (actionDealerLocator == null) {
        break missingId;
      }

      id = R.id.container_card;
      RelativeLayout containerCard = ViewBindings.findChildViewById(rootView, id);
      if (containerCard == null) {
        break missingId;
      }

      id = R.id.img_picto;
      ImageView imgPicto = ViewBindings.findChildViewById(rootView, id);
      if (imgPicto == null) {
        break missingId;
      }

      // The three text ids come from com.peldeto.mym.myopel.R while the rest use R. Each matches only
      // if its constant equals the id in the layout.
      id = com.peldeto.mym.myopel.R.id.txt_description;
      CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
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

      // ClassCastException is thrown here if rootView is not a CardView.
      return new ItemContactCardAssistanceBinding((CardView) rootView, actionDealerLocator,
          containerCard, imgPicto, txtDescription, txtSubtitle, txtTitle);
    }
    // If id has no resource entry, getResourceName throws Resources.NotFoundException rather than
    // this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
