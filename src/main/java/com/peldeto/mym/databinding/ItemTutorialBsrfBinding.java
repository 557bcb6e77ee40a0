/*
 * Gives typed access to the views of a tutorial sheet whose root is a CoordinatorLayout. These
 * include a barrier, two plain views, a card, and a set of CustomTextView titles, numbers,
 * descriptions, overlay texts and action texts. bind runs seventeen child lookups in a fixed order
 * and stops at the first one that is missing, throwing a NullPointerException that names it. Only
 * when all of them succeed does it build the instance. The root is exposed twice, as the private
 * rootView returned by getRoot and as the public bottomSheetBSRF field, and both refer to the same
 * CoordinatorLayout.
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

/** Binding class for the item_tutorial_bsrf.xml layout. */
public final class ItemTutorialBsrfBinding implements ViewBinding {
  /**
   * Holds the same object as bottomSheetBSRF. It is returned through getRoot so the class
   * satisfies ViewBinding.
   */
  @NonNull private final CoordinatorLayout rootView;

  /** The view with id {@code barrier}. */
  @NonNull public final Barrier barrier;

  /** The view with id {@code blankView}. */
  @NonNull public final View blankView;

  /** The root view of the layout. */
  @NonNull public final CoordinatorLayout bottomSheetBSRF;

  /** The view with id {@code button_understood}. */
  @NonNull public final CustomTextView buttonUnderstood;

  /** The view with id {@code cardView_tuto_info}. */
  @NonNull public final CardView cardViewTutoInfo;

  /** The view with id {@code cta_cardView_info}. */
  @NonNull public final CustomTextView ctaCardViewInfo;

  /** The view with id {@code txt_description_1}. */
  @NonNull public final CustomTextView txtDescription1;

  /** The view with id {@code txt_description_2}. */
  @NonNull public final CustomTextView txtDescription2;

  /** The view with id {@code txt_description_3}. */
  @NonNull public final CustomTextView txtDescription3;

  /** The view with id {@code txt_description_title}. */
  @NonNull public final CustomTextView txtDescriptionTitle;

  /** The view with id {@code txt_intro}. */
  @NonNull public final CustomTextView txtIntro;

  /** The view with id {@code txt_number_1}. */
  @NonNull public final CustomTextView txtNumber1;

  /** The view with id {@code txt_number_2}. */
  @NonNull public final CustomTextView txtNumber2;

  /** The view with id {@code txt_number_3}. */
  @NonNull public final CustomTextView txtNumber3;

  /** The view with id {@code txt_overlay_description}. */
  @NonNull public final CustomTextView txtOverlayDescription;

  /** The view with id {@code txt_overlay_title}. */
  @NonNull public final CustomTextView txtOverlayTitle;

  /** The view with id {@code txt_title}. */
  @NonNull public final CustomTextView txtTitle;

  /** The view with id {@code view_update_ota}. */
  @NonNull public final View viewUpdateOta;

  /**
   * Every parameter is positional, and thirteen of them are CustomTextView, so two swapped
   * arguments would still compile. The order here must match the call at the end of bind, which is
   * the only caller.
   */
  private ItemTutorialBsrfBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull Barrier barrier,
      @NonNull View blankView,
      @NonNull CoordinatorLayout bottomSheetBSRF,
      @NonNull CustomTextView buttonUnderstood,
      @NonNull CardView cardViewTutoInfo,
      @NonNull CustomTextView ctaCardViewInfo,
      @NonNull CustomTextView txtDescription1,
      @NonNull CustomTextView txtDescription2,
      @NonNull CustomTextView txtDescription3,
      @NonNull CustomTextView txtDescriptionTitle,
      @NonNull CustomTextView txtIntro,
      @NonNull CustomTextView txtNumber1,
      @NonNull CustomTextView txtNumber2,
      @NonNull CustomTextView txtNumber3,
      @NonNull CustomTextView txtOverlayDescription,
      @NonNull CustomTextView txtOverlayTitle,
      @NonNull CustomTextView txtTitle,
      @NonNull View viewUpdateOta
  ) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.blankView = blankView;
    this.bottomSheetBSRF = bottomSheetBSRF;
    this.buttonUnderstood = buttonUnderstood;
    this.cardViewTutoInfo = cardViewTutoInfo;
    this.ctaCardViewInfo = ctaCardViewInfo;
    this.txtDescription1 = txtDescription1;
    this.txtDescription2 = txtDescription2;
    this.txtDescription3 = txtDescription3;
    this.txtDescriptionTitle = txtDescriptionTitle;
    this.txtIntro = txtIntro;
    this.txtNumber1 = txtNumber1;
    this.txtNumber2 = txtNumber2;
    this.txtNumber3 = txtNumber3;
    this.txtOverlayDescription = txtOverlayDescription;
    this.txtOverlayTitle = txtOverlayTitle;
    this.txtTitle = txtTitle;
    this.viewUpdateOta = viewUpdateOta;
  }

  /**
   * Returns the same instance that bottomSheetBSRF exposes.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The sheet is inflated with no container, so it stays detached until the caller adds it
   * somewhere.
   */
  @NonNull
  public static ItemTutorialBsrfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTutorialBsrfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the CoordinatorLayout root itself, which bind
    // casts. With true it would return parent, and the casts would fail.
    View root = inflater.inflate(R.layout.item_tutorial_bsrf, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the sheet's own root, not an ancestor, because both the bottomSheetBSRF cast
   * and the constructor call cast it to CoordinatorLayout.
   */
  @NonNull
  public static ItemTutorialBsrfBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Each null lookup breaks out of this block, and id keeps the value of the lookup that failed.
    // Lookups after the failing one are never attempted.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // This plain View is looked up only for its presence. Any view type with this id satisfies
      // it.
      id = R.id.blankView;
      View blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      // The root needs no lookup and is cast directly. Because the cast sits after the barrier and
      // blankView lookups, a root that is not a CoordinatorLayout but has both of those children
      // fails here with a ClassCastException before button_understood is checked.
      CoordinatorLayout bottomSheetBSRF = (CoordinatorLayout) rootView;

      // This id, and the overlay and title ids further down, come from the com.peldeto.mym.myopel
      // resource class rather than com.peldeto.mym.R. The lookup and the failure message handle
      // them the same way.
      id = com.peldeto.mym.myopel.R.id.button_understood;
      CustomTextView buttonUnderstood = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnderstood == null) {
        break missingId;
      }

      // A CardView lookup returns null if no view carries this id. If a view with the id exists
      // but is not a CardView, the assignment fails with a ClassCastException instead of the
      // missing-id path.
      id = R.id.cardView_tuto_info;
      CardView cardViewTutoInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTutoInfo == null) {
        break missingId;
      }

      id = R.id.cta_cardView_info;
      CustomTextView ctaCardViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (ctaCardViewInfo == null) {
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

      id = R.id.txt_description_title;
      CustomTextView txtDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.txt_intro;
      CustomTextView txtIntro = ViewBindings.findChildViewById(rootView, id);
      if (txtIntro == null) {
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

      id = com.peldeto.mym.myopel.R.id.txt_overlay_description;
      CustomTextView txtOverlayDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtOverlayDescription == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_overlay_title;
      CustomTextView txtOverlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtOverlayTitle == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, every field has a non-null view.
      id = R.id.view_update_ota;
      View viewUpdateOta = ViewBindings.findChildViewById(rootView, id);
      if (viewUpdateOta == null) {
        break missingId;
      }

      // rootView is passed twice, once as the getRoot value and once as bottomSheetBSRF, so the
      // two fields always agree.
      return new ItemTutorialBsrfBinding((CoordinatorLayout) rootView, barrier, blankView,
          bottomSheetBSRF, buttonUnderstood, cardViewTutoInfo, ctaCardViewInfo, txtDescription1,
          txtDescription2, txtDescription3, txtDescriptionTitle, txtIntro, txtNumber1, txtNumber2,
          txtNumber3, txtOverlayDescription, txtOverlayTitle, txtTitle, viewUpdateOta);
    }
    // On the failure path, id holds the last value assigned, which is the id of the lookup that
    // returned null. For example, if txt_number_2 is missing, eleven lookups have passed and the
    // message names txt_number_2.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers never receive a binding with an
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
