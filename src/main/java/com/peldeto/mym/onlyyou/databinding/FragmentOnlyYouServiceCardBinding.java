/*
 * Binds the fragment_only_you_service_card layout: a ConstraintLayout root, also exposed as
 * homeOnlyYouCard, holding a card image, title and subtitle, a separator View, a badge image and a
 * right arrow. inflate builds the tree and passes it to bind. bind resolves six children by id and
 * either constructs the binding or throws a NullPointerException naming the first missing one.
 */
package com.peldeto.mym.onlyyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.onlyyou.R;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentOnlyYouServiceCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardImg;

  @NonNull
  public final CustomTextView cardSubTitle;

  @NonNull
  public final CustomTextView cardTitle;

  /**
   * The same object as the root: bind assigns the cast rootView here rather than searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout homeOnlyYouCard;

  @NonNull
  public final View ivSeparator;

  @NonNull
  public final ImageView onlyYouBadgeImg;

  @NonNull
  public final ImageView rightArrow;

  /**
   * Private; bind calls it only after all six lookups have returned non-null.
   */
  private FragmentOnlyYouServiceCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardImg, @NonNull CustomTextView cardSubTitle,
      @NonNull CustomTextView cardTitle, @NonNull ConstraintLayout homeOnlyYouCard,
      @NonNull View ivSeparator, @NonNull ImageView onlyYouBadgeImg,
      @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.cardImg = cardImg;
    this.cardSubTitle = cardSubTitle;
    this.cardTitle = cardTitle;
    this.homeOnlyYouCard = homeOnlyYouCard;
    this.ivSeparator = ivSeparator;
    this.onlyYouBadgeImg = onlyYouBadgeImg;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlyYouServiceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlyYouServiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true, parent must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.fragment_only_you_service_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlyYouServiceCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run card_img, card_sub_title, card_title, iv_separator, only_you_badge_img, then
    // right_arrow. If both card_title and right_arrow are missing, id is left at card_title and
    // that name is reported.
    missingId: {
      id = R.id.card_img;
      ImageView cardImg = ViewBindings.findChildViewById(rootView, id);
      if (cardImg == null) {
        break missingId;
      }

      id = R.id.card_sub_title;
      CustomTextView cardSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardSubTitle == null) {
        break missingId;
      }

      id = R.id.card_title;
      CustomTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // Taken between lookups without touching id, because the root is the card itself and needs
      // no search. If rootView is not a ConstraintLayout, this throws ClassCastException.
      ConstraintLayout homeOnlyYouCard = (ConstraintLayout) rootView;

      id = R.id.iv_separator;
      // Typed as a plain View, so any view class under iv_separator is accepted.
      View ivSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ivSeparator == null) {
        break missingId;
      }

      id = R.id.only_you_badge_img;
      ImageView onlyYouBadgeImg = ViewBindings.findChildViewById(rootView, id);
      if (onlyYouBadgeImg == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      return new FragmentOnlyYouServiceCardBinding((ConstraintLayout) rootView, cardImg,
          cardSubTitle, cardTitle, homeOnlyYouCard, ivSeparator, onlyYouBadgeImg, rightArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
