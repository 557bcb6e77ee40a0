package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ItemRatingBarsDealerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar dealerProgressBar;

  @NonNull
  public final ProgressBar dealerProgressBar2;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  @NonNull
  public final ImageView starVN1;

  @NonNull
  public final ImageView starVN2;

  @NonNull
  public final ImageView starVN3;

  @NonNull
  public final ImageView starVN4;

  @NonNull
  public final ImageView starVN5;

  @NonNull
  public final CustomTextView textDealer;

  @NonNull
  public final CustomTextView textDealerVn;

  @NonNull
  public final CustomTextView txtApv;

  @NonNull
  public final CustomTextView txtVn;

  /**
   * The parameters are assigned to fields purely by position, and ten of them share the type
   * ImageView, so the order here and in the call from bind must stay matched; a swap would still
   * compile but point a field at the wrong star.
   */
  private ItemRatingBarsDealerBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar dealerProgressBar, @NonNull ProgressBar dealerProgressBar2,
      @NonNull ImageView star1, @NonNull ImageView star2, @NonNull ImageView star3,
      @NonNull ImageView star4, @NonNull ImageView star5, @NonNull ImageView starVN1,
      @NonNull ImageView starVN2, @NonNull ImageView starVN3, @NonNull ImageView starVN4,
      @NonNull ImageView starVN5, @NonNull CustomTextView textDealer,
      @NonNull CustomTextView textDealerVn, @NonNull CustomTextView txtApv,
      @NonNull CustomTextView txtVn) {
    this.rootView = rootView;
    this.dealerProgressBar = dealerProgressBar;
    this.dealerProgressBar2 = dealerProgressBar2;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.starVN1 = starVN1;
    this.starVN2 = starVN2;
    this.starVN3 = starVN3;
    this.starVN4 = starVN4;
    this.starVN5 = starVN5;
    this.textDealer = textDealer;
    this.textDealerVn = textDealerVn;
    this.txtApv = txtApv;
    this.txtVn = txtVn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingBarsDealerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatingBarsDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params for that parent without
    // attaching it, and when attachToParent is true parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_rating_bars_dealer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatingBarsDealerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so when a break leaves this block it still holds the id that
    // was not found, and no later lookup runs.
    missingId: {
      id = R.id.dealer_progress_bar;
      ProgressBar dealerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dealerProgressBar == null) {
        break missingId;
      }

      id = R.id.dealer_progress_bar2;
      ProgressBar dealerProgressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (dealerProgressBar2 == null) {
        break missingId;
      }

      id = R.id.star1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      // The second star set is searched only after all five of the first set are found, so an
      // absent starVN1 is reported only when star1 through star5 all exist.
      id = R.id.starVN1;
      ImageView starVN1 = ViewBindings.findChildViewById(rootView, id);
      if (starVN1 == null) {
        break missingId;
      }

      id = R.id.starVN2;
      ImageView starVN2 = ViewBindings.findChildViewById(rootView, id);
      if (starVN2 == null) {
        break missingId;
      }

      id = R.id.starVN3;
      ImageView starVN3 = ViewBindings.findChildViewById(rootView, id);
      if (starVN3 == null) {
        break missingId;
      }

      id = R.id.starVN4;
      ImageView starVN4 = ViewBindings.findChildViewById(rootView, id);
      if (starVN4 == null) {
        break missingId;
      }

      id = R.id.starVN5;
      ImageView starVN5 = ViewBindings.findChildViewById(rootView, id);
      if (starVN5 == null) {
        break missingId;
      }

      id = R.id.textDealer;
      CustomTextView textDealer = ViewBindings.findChildViewById(rootView, id);
      if (textDealer == null) {
        break missingId;
      }

      id = R.id.textDealerVn;
      CustomTextView textDealerVn = ViewBindings.findChildViewById(rootView, id);
      if (textDealerVn == null) {
        break missingId;
      }

      // For example, if both txtApv and txtVn are absent, id is R.id.txtApv at the break, the
      // message names txtApv, and txtVn is never searched.
      id = R.id.txtApv;
      CustomTextView txtApv = ViewBindings.findChildViewById(rootView, id);
      if (txtApv == null) {
        break missingId;
      }

      id = R.id.txtVn;
      CustomTextView txtVn = ViewBindings.findChildViewById(rootView, id);
      if (txtVn == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup passes. The argument order
      // mirrors the constructor's parameters, which the compiler cannot check among the ten
      // ImageView arguments.
      return new ItemRatingBarsDealerBinding((RelativeLayout) rootView, dealerProgressBar,
          dealerProgressBar2, star1, star2, star3, star4, star5, starVN1, starVN2, starVN3, starVN4,
          starVN5, textDealer, textDealerVn, txtApv, txtVn);
    }
    // getResourceName turns the failing id into a package:id/entry style name; an id with no
    // matching resource would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
