/*
 * Binds layout_reset_filter: a ConstraintLayout root with two Guidelines, a reset CustomButton, a
 * nested trip_dashboard_no_trip ConstraintLayout and two CustomTextViews. Each inflate call
 * inflates detached, attaches the root by hand when asked and then calls bind. bind checks six ids
 * in a fixed order, and the first null lookup leaves the labelled block so the method throws
 * naming that id. reinitButton is the one lookup whose id comes from a different R class than the
 * rest.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class LayoutResetFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView clearTripText;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final CustomButton reinitButton;

  @NonNull
  public final ConstraintLayout tripDashboardNoTrip;

  @NonNull
  public final CustomTextView txtItemIdentificationRemotelev;

  private LayoutResetFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView clearTripText, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull CustomButton reinitButton,
      @NonNull ConstraintLayout tripDashboardNoTrip,
      @NonNull CustomTextView txtItemIdentificationRemotelev) {
    this.rootView = rootView;
    this.clearTripText = clearTripText;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.reinitButton = reinitButton;
    this.tripDashboardNoTrip = tripDashboardNoTrip;
    this.txtItemIdentificationRemotelev = txtItemIdentificationRemotelev;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResetFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResetFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the manual addView keeps root as the layout's root so bind can
    // cast it.
    View root = inflater.inflate(R.layout.layout_reset_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResetFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // Order matters: if clearTripText and reinitButton are both missing, the error names
      // clearTripText.
      id = R.id.clearTripText;
      CustomTextView clearTripText = ViewBindings.findChildViewById(rootView, id);
      if (clearTripText == null) {
        break missingId;
      }

      id = R.id.guideline3;
      // The guidelines are required like any other child, so removing either one from the layout
      // makes bind throw.
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      // This id comes from com.peldeto.mym.myopel.R, while the other lookups use com.peldeto.mym.R. Both
      // must resolve to ids present in the inflated layout.
      id = com.peldeto.mym.myopel.R.id.reinitButton;
      CustomButton reinitButton = ViewBindings.findChildViewById(rootView, id);
      if (reinitButton == null) {
        break missingId;
      }

      id = R.id.trip_dashboard_no_trip;
      // A view with this id that is not a ConstraintLayout throws ClassCastException at this
      // assignment rather than being reported as missing.
      ConstraintLayout tripDashboardNoTrip = ViewBindings.findChildViewById(rootView, id);
      if (tripDashboardNoTrip == null) {
        break missingId;
      }

      id = R.id.txt_item_identification_remotelev;
      // This is the last lookup; reaching the constructor means all six ids resolved to views.
      CustomTextView txtItemIdentificationRemotelev = ViewBindings.findChildViewById(rootView, id);
      if (txtItemIdentificationRemotelev == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after every lookup has succeeded.
      return new LayoutResetFilterBinding((ConstraintLayout) rootView, clearTripText, guideline3,
          guideline4, reinitButton, tripDashboardNoTrip, txtItemIdentificationRemotelev);
    }
    // id holds whichever of the six ids failed, including the one from the other R class, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
