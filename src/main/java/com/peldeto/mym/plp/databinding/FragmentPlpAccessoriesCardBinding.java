/*
 * Binds an accessory card layout, exposing an image, a title, a subtitle, a loyalty badge image
 * and a right arrow. The root ConstraintLayout is exposed twice, as rootView and as homePlpCard.
 * Both inflate overloads inflate fragment_plp_accessories_card and pass the root to bind. bind
 * checks five IDs in order and either returns the holder or throws naming the first missing one.
 */
package com.peldeto.mym.plp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.plp.R;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentPlpAccessoriesCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardImg;

  @NonNull
  public final CustomTextView cardSubTitle;

  @NonNull
  public final CustomTextView cardTitle;

  /**
   * This field refers to the same object as rootView, so a change made through either reference
   * affects the other.
   */
  @NonNull
  public final ConstraintLayout homePlpCard;

  @NonNull
  public final ImageView loyaltyBadgeImg;

  @NonNull
  public final ImageView rightArrow;

  private FragmentPlpAccessoriesCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardImg, @NonNull CustomTextView cardSubTitle,
      @NonNull CustomTextView cardTitle, @NonNull ConstraintLayout homePlpCard,
      @NonNull ImageView loyaltyBadgeImg, @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.cardImg = cardImg;
    this.cardSubTitle = cardSubTitle;
    this.cardTitle = cardTitle;
    this.homePlpCard = homePlpCard;
    this.loyaltyBadgeImg = loyaltyBadgeImg;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlpAccessoriesCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlpAccessoriesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_plp_accessories_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlpAccessoriesCardBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing ID is reported.
    int id;
    // homePlpCard is taken by casting the root rather than by lookup, because findChildViewById
    // does not match the root itself. No ID check runs for it, so the next check to set id is
    // loyalty_badge_img.
    missingId: {
      id = R.id_2.card_img;
      ImageView cardImg = ViewBindings.findChildViewById(rootView, id);
      if (cardImg == null) {
        break missingId;
      }

      id = R.id_2.card_sub_title;
      CustomTextView cardSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardSubTitle == null) {
        break missingId;
      }

      id = R.id_2.card_title;
      CustomTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // The root view itself is the home_plp_card layout.
      ConstraintLayout homePlpCard = (ConstraintLayout) rootView;

      id = R.id_2.loyalty_badge_img;
      ImageView loyaltyBadgeImg = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyBadgeImg == null) {
        break missingId;
      }

      id = R.id_2.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout again here, so the first argument and homePlpCard are
      // one instance.
      return new FragmentPlpAccessoriesCardBinding((ConstraintLayout) rootView, cardImg,
          cardSubTitle, cardTitle, homePlpCard, loyaltyBadgeImg, rightArrow);
    }
    // The name comes from whichever of the five checked IDs failed. The root cast is never named
    // here, because a wrong root type throws a ClassCastException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
