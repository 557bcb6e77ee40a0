/*
 * Gives typed access to the views of a tutorial sheet whose root is a CoordinatorLayout. These
 * include a barrier, two cards, a plain view, and CustomTextView titles, numbers, descriptions,
 * call and card action texts. bind runs sixteen child lookups in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. It builds the instance only after every
 * lookup succeeds. The root is reachable both through getRoot and through the public
 * bottomSheetBTA field, and both hold the same CoordinatorLayout.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

/** Binding class for the item_tutorial_bta.xml layout. */
public final class ItemTutorialBtaBinding implements ViewBinding {
  /**
   * Holds the same object as bottomSheetBTA. It is returned through getRoot to satisfy
   * ViewBinding.
   */
  @NonNull private final CoordinatorLayout rootView;

  /** The view with id {@code barrier}. */
  @NonNull public final Barrier barrier;

  /** The root view of the layout. */
  @NonNull public final CoordinatorLayout bottomSheetBTA;

  /** The view with id {@code button_understood}. */
  @NonNull public final CustomTextView buttonUnderstood;

  /** The view with id {@code cardView_continue_identification}. */
  @NonNull public final CardView cardViewContinueIdentification;

  /** The view with id {@code cardView_tuto_info}. */
  @NonNull public final CardView cardViewTutoInfo;

  /** The view with id {@code cta_call_us}. */
  @NonNull public final CustomTextView ctaCallUs;

  /** The view with id {@code cta_cardView}. */
  @NonNull public final CustomTextView ctaCardView;

  /** The view with id {@code cta_cardView_info}. */
  @NonNull public final CustomTextView ctaCardViewInfo;

  /** The view with id {@code txt_call_us}. */
  @NonNull public final CustomTextView txtCallUs;

  /** The view with id {@code txt_description_1}. */
  @NonNull public final CustomTextView txtDescription1;

  /** The view with id {@code txt_description_2}. */
  @NonNull public final CustomTextView txtDescription2;

  /** The view with id {@code txt_description_3}. */
  @NonNull public final CustomTextView txtDescription3;

  /** The view with id {@code txt_number_1}. */
  @NonNull public final CustomTextView txtNumber1;

  /** The view with id {@code txt_number_2}. */
  @NonNull public final CustomTextView txtNumber2;

  /** The view with id {@code txt_number_3}. */
  @NonNull public final CustomTextView txtNumber3;

  /** The view with id {@code txt_title}. */
  @NonNull public final CustomTextView txtTitle;

  /** The view with id {@code view_update_ota}. */
  @NonNull public final View viewUpdateOta;

  /**
   * All parameters are positional, and twelve of them are CustomTextView, so two swapped arguments
   * still compile. This order must match the constructor call in bind, which is its only caller.
   */
  private ItemTutorialBtaBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull Barrier barrier,
      @NonNull CoordinatorLayout bottomSheetBTA,
      @NonNull CustomTextView buttonUnderstood,
      @NonNull CardView cardViewContinueIdentification,
      @NonNull CardView cardViewTutoInfo,
      @NonNull CustomTextView ctaCallUs,
      @NonNull CustomTextView ctaCardView,
      @NonNull CustomTextView ctaCardViewInfo,
      @NonNull CustomTextView txtCallUs,
      @NonNull CustomTextView txtDescription1,
      @NonNull CustomTextView txtDescription2,
      @NonNull CustomTextView txtDescription3,
      @NonNull CustomTextView txtNumber1,
      @NonNull CustomTextView txtNumber2,
      @NonNull CustomTextView txtNumber3,
      @NonNull CustomTextView txtTitle,
      @NonNull View viewUpdateOta
  ) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomSheetBTA = bottomSheetBTA;
    this.buttonUnderstood = buttonUnderstood;
    this.cardViewContinueIdentification = cardViewContinueIdentification;
    this.cardViewTutoInfo = cardViewTutoInfo;
    this.ctaCallUs = ctaCallUs;
    this.ctaCardView = ctaCardView;
    this.ctaCardViewInfo = ctaCardViewInfo;
    this.txtCallUs = txtCallUs;
    this.txtDescription1 = txtDescription1;
    this.txtDescription2 = txtDescription2;
    this.txtDescription3 = txtDescription3;
    this.txtNumber1 = txtNumber1;
    this.txtNumber2 = txtNumber2;
    this.txtNumber3 = txtNumber3;
    this.txtTitle = txtTitle;
    this.viewUpdateOta = viewUpdateOta;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same instance that bottomSheetBTA exposes.
    return rootView;
  }

  @NonNull
  public static ItemTutorialBtaBinding inflate(@NonNull LayoutInflater inflater) {
    // The sheet is inflated with no container and left detached, without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTutorialBtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the sheet's CoordinatorLayout root, which bind
    // requires for its casts.
    View root = inflater.inflate(R.layout.item_tutorial_bta, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the sheet root itself, since bind casts it to CoordinatorLayout both for
   * bottomSheetBTA and for the constructor call.
   */
  @NonNull
  public static ItemTutorialBtaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A null result from any lookup breaks out of this block with id left at the failing view's
    // id. Later lookups are skipped.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The root is cast without a lookup. Placed after the barrier check, this cast makes a
      // non-CoordinatorLayout root that does have a barrier fail with a ClassCastException before
      // button_understood is looked up.
      CoordinatorLayout bottomSheetBTA = (CoordinatorLayout) rootView;

      // This id, and the call, card action and title ids below, come from the
      // com.peldeto.mym.myopel resource class rather than com.peldeto.mym.R. They are looked up
      // and reported the same way.
      id = com.peldeto.mym.myopel.R.id.button_understood;
      CustomTextView buttonUnderstood = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnderstood == null) {
        break missingId;
      }

      // Two CardView lookups follow. A view that carries the id but has a different type fails the
      // assignment with a ClassCastException instead of taking the missing-id path.
      id = R.id.cardView_continue_identification;
      CardView cardViewContinueIdentification = ViewBindings.findChildViewById(rootView, id);
      if (cardViewContinueIdentification == null) {
        break missingId;
      }

      id = R.id.cardView_tuto_info;
      CardView cardViewTutoInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTutoInfo == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.cta_call_us;
      CustomTextView ctaCallUs = ViewBindings.findChildViewById(rootView, id);
      if (ctaCallUs == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.cta_cardView;
      CustomTextView ctaCardView = ViewBindings.findChildViewById(rootView, id);
      if (ctaCardView == null) {
        break missingId;
      }

      id = R.id.cta_cardView_info;
      CustomTextView ctaCardViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (ctaCardViewInfo == null) {
        break missingId;
      }

      id = R.id.txt_call_us;
      CustomTextView txtCallUs = ViewBindings.findChildViewById(rootView, id);
      if (txtCallUs == null) {
        break missingId;
      }

      id = R.id.txt_description_1;
      CustomTextView txtDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription1 == null) {
        break missingId;
      }

      id = R.id.txt_description_2;
      CustomTextView txtDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription2 == null) {
        break missingId;
      }

      id = R.id.txt_description_3;
      CustomTextView txtDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription3 == null) {
        break missingId;
      }

      id = R.id.txt_number_1;
      CustomTextView txtNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber1 == null) {
        break missingId;
      }

      id = R.id.txt_number_2;
      CustomTextView txtNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber2 == null) {
        break missingId;
      }

      id = R.id.txt_number_3;
      CustomTextView txtNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber3 == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This is the final lookup. Passing it means every field will be non-null.
      id = R.id.view_update_ota;
      View viewUpdateOta = ViewBindings.findChildViewById(rootView, id);
      if (viewUpdateOta == null) {
        break missingId;
      }

      // rootView supplies both the getRoot value and bottomSheetBTA, so the two always refer to
      // one object.
      return new ItemTutorialBtaBinding((CoordinatorLayout) rootView, barrier, bottomSheetBTA,
          buttonUnderstood, cardViewContinueIdentification, cardViewTutoInfo, ctaCallUs,
          ctaCardView, ctaCardViewInfo, txtCallUs, txtDescription1, txtDescription2, txtDescription3,
          txtNumber1, txtNumber2, txtNumber3, txtTitle, viewUpdateOta);
    }
    // id still holds the failing lookup's id. For example, if txt_call_us is missing, seven
    // lookups have passed and the message names txt_call_us.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding is only ever returned with all of its views present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
