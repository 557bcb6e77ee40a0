/*
 * Wraps the view_expandable_remotelev_refacto layout so callers can reach its eleven required
 * child views through typed final fields instead of repeated lookups. A caller gets an instance in
 * one of two ways: inflate the layout through one of the two inflate methods, which both end in
 * bind, or pass an already inflated root straight to bind. bind resolves every child once, in a
 * fixed order, and either returns a fully populated binding or throws. So no live instance ever
 * holds a null view.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;
import com.peldeto.mym.view.InfoContractView;

public final class ViewExpandableRemotelevRefactoBinding implements ViewBinding {
  /**
   * The layout's top-level view, typed as CoordinatorLayout because bind casts the root to that
   * class; getRoot returns it so the caller can place it in a view hierarchy.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomButton btnContinueIdentification;

  @NonNull
  public final CardView cardViewContinueIdentification;

  @NonNull
  public final CustomTextView ctaCardView;

  @NonNull
  public final CustomTextView descriptionCardView;

  @NonNull
  public final View dividerFds;

  @NonNull
  public final InfoContractView icvInfoContract;

  @NonNull
  public final LinearLayout llBodyFds;

  @NonNull
  public final CustomTextView titleCardView;

  @NonNull
  public final TextView txtIntro;

  @NonNull
  public final CustomTextView txtItemIdentificationRemotelev;

  @NonNull
  public final TextView txtMore;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ViewExpandableRemotelevRefactoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomButton btnContinueIdentification,
      @NonNull CardView cardViewContinueIdentification, @NonNull CustomTextView ctaCardView,
      @NonNull CustomTextView descriptionCardView, @NonNull View dividerFds,
      @NonNull InfoContractView icvInfoContract, @NonNull LinearLayout llBodyFds,
      @NonNull CustomTextView titleCardView, @NonNull TextView txtIntro,
      @NonNull CustomTextView txtItemIdentificationRemotelev, @NonNull TextView txtMore) {
    this.rootView = rootView;
    this.btnContinueIdentification = btnContinueIdentification;
    this.cardViewContinueIdentification = cardViewContinueIdentification;
    this.ctaCardView = ctaCardView;
    this.descriptionCardView = descriptionCardView;
    this.dividerFds = dividerFds;
    this.icvInfoContract = icvInfoContract;
    this.llBodyFds = llBodyFds;
    this.titleCardView = titleCardView;
    this.txtIntro = txtIntro;
    this.txtItemIdentificationRemotelev = txtItemIdentificationRemotelev;
    this.txtMore = txtMore;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a parent, and
   * the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ViewExpandableRemotelevRefactoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpandableRemotelevRefactoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while leaving the add to the next step. parent may be null only when attachToParent
    // is false, because addView on a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_expandable_remotelev_refacto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child below rootView in field order and stops at the first one that is absent.
   * id is written just before each lookup, so after a break it still holds the id that failed. For
   * example, if txt_intro is missing, the first eight lookups succeed and the exception names
   * txt_intro's resource.
   */
  @NonNull
  public static ViewExpandableRemotelevRefactoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_continue_identification;
      CustomButton btnContinueIdentification = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueIdentification == null) {
        break missingId;
      }

      id = R.id.cardView_continue_identification;
      CardView cardViewContinueIdentification = ViewBindings.findChildViewById(rootView, id);
      if (cardViewContinueIdentification == null) {
        break missingId;
      }

      // This id and txt_more are read from a different R class than the rest; the lookup uses the
      // int that class holds, the same way as the others.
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

      id = R.id.divider_fds;
      View dividerFds = ViewBindings.findChildViewById(rootView, id);
      if (dividerFds == null) {
        break missingId;
      }

      id = R.id.icv_info_contract;
      InfoContractView icvInfoContract = ViewBindings.findChildViewById(rootView, id);
      if (icvInfoContract == null) {
        break missingId;
      }

      id = R.id.ll_body_fds;
      LinearLayout llBodyFds = ViewBindings.findChildViewById(rootView, id);
      if (llBodyFds == null) {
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

      id = R.id.txt_item_identification_remotelev;
      CustomTextView txtItemIdentificationRemotelev = ViewBindings.findChildViewById(rootView, id);
      if (txtItemIdentificationRemotelev == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_more;
      TextView txtMore = ViewBindings.findChildViewById(rootView, id);
      if (txtMore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout, even
      // when every child was found.
      return new ViewExpandableRemotelevRefactoBinding((CoordinatorLayout) rootView,
          btnContinueIdentification, cardViewContinueIdentification, ctaCardView,
          descriptionCardView, dividerFds, icvInfoContract, llBodyFds, titleCardView, txtIntro,
          txtItemIdentificationRemotelev, txtMore);
    }
    // getResourceName turns the failing int back into its package:type/name form, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
