/*
 * Gives typed, final access to eighteen views of the fragment_loyalty_presentation layout. The
 * root is a NestedScrollView, and the children include a CustomLoyaltyPager, an IconPageIndicator,
 * two CardViews, a CustomButton, two ConstraintLayouts and several image and text views. inflate
 * builds the tree and passes the root to bind, which looks up every child by ID and builds the
 * binding only when all eighteen are present. The root is cast only after all lookups, and no
 * field other than the one getRoot returns refers to it.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.view.adapter.CustomLoyaltyPager;
import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;
import com.viewpagerindicator.IconPageIndicator;

public final class FragmentLoyaltyPresentationBinding implements ViewBinding {
  /**
   * A NestedScrollView, so callers get scroll-view members from getRoot without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as plain View, so bind accepts a view of any class under this ID.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final ConstraintLayout bottomSheet;

  /**
   * Typed CustomTextView despite the btn prefix, so only TextView members are available without a
   * cast.
   */
  @NonNull
  public final CustomTextView btnFinish;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrevious;

  /**
   * Typed CardView, so bind throws ClassCastException if a view of another class carries this ID.
   */
  @NonNull
  public final CardView closeButton;

  @NonNull
  public final CustomButton ctaCustomer;

  @NonNull
  public final ConstraintLayout indicator;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final CustomTextView infoTextConditionOne;

  @NonNull
  public final CustomTextView infoTextConditionTiTle;

  @NonNull
  public final CustomTextView infoTextConditionTwo;

  @NonNull
  public final CustomTextView infoTextContact;

  @NonNull
  public final CustomTextView infoTextTiTle;

  @NonNull
  public final CardView loyaltyInfoCardView;

  @NonNull
  public final IconPageIndicator loyaltyPageIndicator;

  @NonNull
  public final CustomLoyaltyPager loyaltyViewPager;

  @NonNull
  public final CustomTextView titleOnlyYou;

  /**
   * Parameters follow the same order as the arguments at the end of bind; adding a view means
   * updating both lists and the field assignments in step.
   */
  private FragmentLoyaltyPresentationBinding(@NonNull NestedScrollView rootView, @NonNull View bar,
      @NonNull ConstraintLayout bottomSheet, @NonNull CustomTextView btnFinish,
      @NonNull ImageView btnNext, @NonNull ImageView btnPrevious, @NonNull CardView closeButton,
      @NonNull CustomButton ctaCustomer, @NonNull ConstraintLayout indicator,
      @NonNull ImageView infoIcon, @NonNull CustomTextView infoTextConditionOne,
      @NonNull CustomTextView infoTextConditionTiTle, @NonNull CustomTextView infoTextConditionTwo,
      @NonNull CustomTextView infoTextContact, @NonNull CustomTextView infoTextTiTle,
      @NonNull CardView loyaltyInfoCardView, @NonNull IconPageIndicator loyaltyPageIndicator,
      @NonNull CustomLoyaltyPager loyaltyViewPager, @NonNull CustomTextView titleOnlyYou) {
    this.rootView = rootView;
    this.bar = bar;
    this.bottomSheet = bottomSheet;
    this.btnFinish = btnFinish;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.closeButton = closeButton;
    this.ctaCustomer = ctaCustomer;
    this.indicator = indicator;
    this.infoIcon = infoIcon;
    this.infoTextConditionOne = infoTextConditionOne;
    this.infoTextConditionTiTle = infoTextConditionTiTle;
    this.infoTextConditionTwo = infoTextConditionTwo;
    this.infoTextContact = infoTextContact;
    this.infoTextTiTle = infoTextTiTle;
    this.loyaltyInfoCardView = loyaltyInfoCardView;
    this.loyaltyPageIndicator = loyaltyPageIndicator;
    this.loyaltyViewPager = loyaltyViewPager;
    this.titleOnlyYou = titleOnlyYou;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyPresentationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyPresentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off during inflation and done by hand below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_loyalty_presentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyPresentationBinding bind(@NonNull View rootView) {
    // Every required child view must exist; otherwise the first missing ID is reported.
    int id;
    // Lookups run in the alphabetical order of the field names, so when several views are missing
    // the earliest name in that order is reported. Example: bar, bottomSheet and btn_finish found
    // but btn_next absent, so id holds the btn_next ID and its full resource name ends the
    // message.
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      // The generic result is cast to ConstraintLayout at this assignment, so a view of another
      // class here throws ClassCastException rather than the missing-view error.
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      CustomTextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      // btn_next, btn_previous, ctaCustomer and loyaltyViewPager take their IDs from
      // com.peldeto.mym.myopel.R. All other IDs here come from com.peldeto.mym.R.
      id = com.peldeto.mym.myopel.R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.btn_previous;
      ImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.closeButton;
      CardView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.ctaCustomer;
      CustomButton ctaCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ctaCustomer == null) {
        break missingId;
      }

      id = R.id.indicator;
      // indicator is a ConstraintLayout distinct from loyaltyPageIndicator below, and both must be
      // present.
      ConstraintLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.infoTextConditionOne;
      CustomTextView infoTextConditionOne = ViewBindings.findChildViewById(rootView, id);
      if (infoTextConditionOne == null) {
        break missingId;
      }

      id = R.id.infoTextConditionTiTle;
      CustomTextView infoTextConditionTiTle = ViewBindings.findChildViewById(rootView, id);
      if (infoTextConditionTiTle == null) {
        break missingId;
      }

      id = R.id.infoTextConditionTwo;
      CustomTextView infoTextConditionTwo = ViewBindings.findChildViewById(rootView, id);
      if (infoTextConditionTwo == null) {
        break missingId;
      }

      id = R.id.infoTextContact;
      CustomTextView infoTextContact = ViewBindings.findChildViewById(rootView, id);
      if (infoTextContact == null) {
        break missingId;
      }

      id = R.id.infoTextTiTle;
      CustomTextView infoTextTiTle = ViewBindings.findChildViewById(rootView, id);
      if (infoTextTiTle == null) {
        break missingId;
      }

      id = R.id.loyaltyInfoCardView;
      CardView loyaltyInfoCardView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyInfoCardView == null) {
        break missingId;
      }

      id = R.id.loyaltyPageIndicator;
      // Needs a view of the IconPageIndicator class from the viewpagerindicator library under this
      // ID.
      IconPageIndicator loyaltyPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPageIndicator == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.loyaltyViewPager;
      CustomLoyaltyPager loyaltyViewPager = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyViewPager == null) {
        break missingId;
      }

      id = R.id.title_only_you;
      CustomTextView titleOnlyYou = ViewBindings.findChildViewById(rootView, id);
      if (titleOnlyYou == null) {
        break missingId;
      }

      // The root is cast only here, after all eighteen lookups succeeded. A root that is not a
      // NestedScrollView shows up as ClassCastException, and only when every child exists.
      return new FragmentLoyaltyPresentationBinding((NestedScrollView) rootView, bar, bottomSheet,
          btnFinish, btnNext, btnPrevious, closeButton, ctaCustomer, indicator, infoIcon,
          infoTextConditionOne, infoTextConditionTiTle, infoTextConditionTwo, infoTextContact,
          infoTextTiTle, loyaltyInfoCardView, loyaltyPageIndicator, loyaltyViewPager, titleOnlyYou);
    }
    // getResourceName returns the package:type/entry form, so an ID from either R class is named
    // unambiguously.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers must catch NullPointerException to handle a layout that lacks one of these views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
