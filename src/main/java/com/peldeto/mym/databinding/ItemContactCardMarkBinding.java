/*
 * Binds the item_contact_card_mark layout, whose root is a CardView, to seven required child
 * views. inflate builds the view tree and passes its root to bind. bind looks each child up by id
 * in a fixed order and stops at the first absent one, throwing an exception that names it.
 * Otherwise it returns a binding that only holds the found views and the root.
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

/**
 * Instances come only from bind, directly or through inflate, since the constructor is private;
 * every field is non-null once built.
 */
public final class ItemContactCardMarkBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomTextView actionContactNoCare;

  @NonNull
  public final CustomTextView actionDealerLocator;

  @NonNull
  public final CustomTextView actionFeedback;

  @NonNull
  public final RelativeLayout containerCard;

  @NonNull
  public final ImageView imgPicto;

  @NonNull
  public final CustomTextView txtDescription;

  @NonNull
  public final CustomTextView txtTitle;

  private ItemContactCardMarkBinding(@NonNull CardView rootView,
      @NonNull CustomTextView actionContactNoCare, @NonNull CustomTextView actionDealerLocator,
      @NonNull CustomTextView actionFeedback, @NonNull RelativeLayout containerCard,
      @NonNull ImageView imgPicto, @NonNull CustomTextView txtDescription,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.actionContactNoCare = actionContactNoCare;
    this.actionDealerLocator = actionDealerLocator;
    this.actionFeedback = actionFeedback;
    this.containerCard = containerCard;
    this.imgPicto = imgPicto;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactCardMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactCardMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters because attachToRoot is false. Attaching
    // is a separate addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_contact_card_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactCardMarkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break here skips the return and reaches the throw, with id left at the failed lookup. So
    // if action_feedback is missing, the error names action_feedback and nothing from
    // container_card onward is looked up.
    missingId: {
      // Action views are looked up first, so a missing action view is reported ahead of any
      // missing container, image or text view.
      id = R.id.action_contact_no_care;
      CustomTextView actionContactNoCare = ViewBindings.findChildViewById(rootView, id);
      if (actionContactNoCare == null) {
        break missingId;
      }

      id = R.id.action_dealer_locator;
      CustomTextView actionDealerLocator = ViewBindings.findChildViewById(rootView, id);
      if (actionDealerLocator == null) {
        break missingId;
      }

      id = R.id.action_feedback;
      CustomTextView actionFeedback = ViewBindings.findChildViewById(rootView, id);
      if (actionFeedback == null) {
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

      // The text ids come from com.peldeto.mym.myopel.R rather than R. A lookup matches only if its
      // constant equals the layout's id.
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

      // Throws ClassCastException if rootView is not a CardView.
      return new ItemContactCardMarkBinding((CardView) rootView, actionContactNoCare,
          actionDealerLocator, actionFeedback, containerCard, imgPicto, txtDescription, txtTitle);
    }
    // Resources.NotFoundException replaces this NullPointerException when id has no resource
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
