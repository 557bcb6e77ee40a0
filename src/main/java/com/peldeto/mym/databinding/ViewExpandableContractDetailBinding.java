/*
 * Inflates or wraps the view_expandable_contract_detail layout and keeps typed references to its
 * CoordinatorLayout root and nine child views. Both inflate overloads funnel into bind. bind
 * resolves each child by id in a fixed order and throws NullPointerException naming the first id
 * it cannot find. Because only bind invokes the private constructor, every instance has all nine
 * references set.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;
import com.peldeto.mym.view.InfoContractView;

/**
 * Unlike the other expandable views here, this root is a CoordinatorLayout, and getRoot returns
 * that type.
 */
public final class ViewExpandableContractDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cardViewContinueIdentification;

  @NonNull
  public final ConstraintLayout contractDetails;

  @NonNull
  public final CustomTextView ctaCardView;

  @NonNull
  public final CustomTextView descriptionCardView;

  @NonNull
  public final InfoContractView icvInfoContract;

  @NonNull
  public final CustomTextView titleCardView;

  @NonNull
  public final TextView txtIntro;

  @NonNull
  public final TextView txtMore;

  @NonNull
  public final TextView txtPrice;

  /**
   * Reached only from bind once all nine lookups have returned non-null views.
   */
  private ViewExpandableContractDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cardViewContinueIdentification,
      @NonNull ConstraintLayout contractDetails, @NonNull CustomTextView ctaCardView,
      @NonNull CustomTextView descriptionCardView, @NonNull InfoContractView icvInfoContract,
      @NonNull CustomTextView titleCardView, @NonNull TextView txtIntro, @NonNull TextView txtMore,
      @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.cardViewContinueIdentification = cardViewContinueIdentification;
    this.contractDetails = contractDetails;
    this.ctaCardView = ctaCardView;
    this.descriptionCardView = descriptionCardView;
    this.icvInfoContract = icvInfoContract;
    this.titleCardView = titleCardView;
    this.txtIntro = txtIntro;
    this.txtMore = txtMore;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpandableContractDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpandableContractDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only reads layout params from parent. Attachment, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.view_expandable_contract_detail, parent, false);
    // Requesting attachment with a null parent fails at parent.addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpandableContractDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.cardView_continue_identification;
      // Lookups run in this order: cardView_continue_identification first and txt_price last. A
      // missing earlier view hides the state of later ones.
      CardView cardViewContinueIdentification = ViewBindings.findChildViewById(rootView, id);
      if (cardViewContinueIdentification == null) {
        break missingId;
      }

      id = R.id.contract_details;
      ConstraintLayout contractDetails = ViewBindings.findChildViewById(rootView, id);
      if (contractDetails == null) {
        break missingId;
      }

      // ctaCardView and txtMore take their ids from com.peldeto.mym.myopel.R. Their int values must
      // match the ids in the inflated layout, or bind throws.
      id = com.peldeto.mym.myopel.R.id.cta_cardView;
      CustomTextView ctaCardView = ViewBindings.findChildViewById(rootView, id);
      if (ctaCardView == null) {
        break missingId;
      }

      id = R.id.description_cardView;
      CustomTextView descriptionCardView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCardView == null) {
        break missingId;
      }

      id = R.id.icv_info_contract;
      InfoContractView icvInfoContract = ViewBindings.findChildViewById(rootView, id);
      if (icvInfoContract == null) {
        break missingId;
      }

      id = R.id.title_cardView;
      CustomTextView titleCardView = ViewBindings.findChildViewById(rootView, id);
      if (titleCardView == null) {
        break missingId;
      }

      id = R.id.txt_intro;
      TextView txtIntro = ViewBindings.findChildViewById(rootView, id);
      if (txtIntro == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_more;
      TextView txtMore = ViewBindings.findChildViewById(rootView, id);
      if (txtMore == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // bind throws ClassCastException if the root handed in is not a CoordinatorLayout, even when
      // all children exist.
      return new ViewExpandableContractDetailBinding((CoordinatorLayout) rootView,
          cardViewContinueIdentification, contractDetails, ctaCardView, descriptionCardView,
          icvInfoContract, titleCardView, txtIntro, txtMore, txtPrice);
    }
    // The resource name, not the int id, goes into the message. A missing txt_more would appear
    // under the myopel package's id entry if that is where the int value resolves.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
