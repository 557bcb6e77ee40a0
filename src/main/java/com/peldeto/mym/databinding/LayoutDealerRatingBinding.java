/*
 * Binds the dealer rating layout, a rating bar and two custom text views, to typed fields. inflate
 * adds the layout's views directly into a parent the caller must supply and binds that parent as
 * the root. bind looks up the three children by id and throws an exception that names the first
 * one it cannot find.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class LayoutDealerRatingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final CustomTextView txtTotal;

  @NonNull
  public final CustomTextView txtType;

  private LayoutDealerRatingBinding(@NonNull View rootView, @NonNull RatingBar ratingBar,
      @NonNull CustomTextView txtTotal, @NonNull CustomTextView txtType) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.txtTotal = txtTotal;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDealerRatingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent receives the inflated views and becomes the root, so a null parent is refused
    // before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_dealer_rating, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutDealerRatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This order decides which id is reported when several are missing: rating_bar first, then
      // txt_total, then txt_type.
      id = R.ViewIds.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.ViewIds.txt_total;
      CustomTextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.ViewIds.txt_type;
      CustomTextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      return new LayoutDealerRatingBinding(rootView, ratingBar, txtTotal, txtType);
    }
    // Only a break reaches here, with id left at the failed lookup. For example, id is txt_total
    // when the rating bar was found but the total text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
