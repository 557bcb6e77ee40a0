/*
 * Binds the layout for a vehicle-courtesy step and holds seventeen required child views from it.
 * Among them are two CustomRadioButtons, a validate button, a scroll view, a Group and several
 * CustomTextViews and plain Views. Both inflate overloads inflate
 * fragment_dealer_appointment_vehicle_courtesy_step and hand the root to bind. bind resolves every
 * child by ID in a fixed order and builds the holder only if all are present. Otherwise it throws
 * a NullPointerException naming the first missing ID.
 */
package com.peldeto.mym.plp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.plp.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomRadioButton;
import com.peldeto.mym.view.CustomTextView;
import com.peldeto.mym.view.TextLinkView;

/**
 * Every field is final and set once in the private constructor, so one holder always refers to a
 * single inflated tree.
 */
public final class FragmentDealerAppointmentVehicleCourtesyStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowButton;

  @NonNull
  public final CustomButton btnValidate;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling this
   * one shows or hides that set together.
   */
  @NonNull
  public final Group groupVehicleCourtesy;

  @NonNull
  public final CustomRadioButton radioMobilityService;

  @NonNull
  public final CustomRadioButton radioVehicleCourtesy;

  @NonNull
  public final View separator2;

  @NonNull
  public final View seperator6;

  @NonNull
  public final TextLinkView textLinkMore;

  @NonNull
  public final CustomTextView tvLegalNotice;

  @NonNull
  public final CustomTextView tvMobilityDesc;

  @NonNull
  public final CustomTextView tvMobilityTitle;

  @NonNull
  public final CustomTextView tvOptionService;

  @NonNull
  public final CustomTextView tvVehicleCourtesyService;

  @NonNull
  public final CustomTextView tvVehicleCourtesyServiceDescription;

  /**
   * The scroll view is held directly, so callers can scroll it programmatically without a second
   * lookup.
   */
  @NonNull
  public final NestedScrollView vehicleCourtesyScrollview;

  @NonNull
  public final View viewMobilityLayout;

  @NonNull
  public final View viewVehicleCourtesyLayout;

  private FragmentDealerAppointmentVehicleCourtesyStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowButton, @NonNull CustomButton btnValidate,
      @NonNull Group groupVehicleCourtesy, @NonNull CustomRadioButton radioMobilityService,
      @NonNull CustomRadioButton radioVehicleCourtesy, @NonNull View separator2,
      @NonNull View seperator6, @NonNull TextLinkView textLinkMore,
      @NonNull CustomTextView tvLegalNotice, @NonNull CustomTextView tvMobilityDesc,
      @NonNull CustomTextView tvMobilityTitle, @NonNull CustomTextView tvOptionService,
      @NonNull CustomTextView tvVehicleCourtesyService,
      @NonNull CustomTextView tvVehicleCourtesyServiceDescription,
      @NonNull NestedScrollView vehicleCourtesyScrollview, @NonNull View viewMobilityLayout,
      @NonNull View viewVehicleCourtesyLayout) {
    this.rootView = rootView;
    this.arrowButton = arrowButton;
    this.btnValidate = btnValidate;
    this.groupVehicleCourtesy = groupVehicleCourtesy;
    this.radioMobilityService = radioMobilityService;
    this.radioVehicleCourtesy = radioVehicleCourtesy;
    this.separator2 = separator2;
    this.seperator6 = seperator6;
    this.textLinkMore = textLinkMore;
    this.tvLegalNotice = tvLegalNotice;
    this.tvMobilityDesc = tvMobilityDesc;
    this.tvMobilityTitle = tvMobilityTitle;
    this.tvOptionService = tvOptionService;
    this.tvVehicleCourtesyService = tvVehicleCourtesyService;
    this.tvVehicleCourtesyServiceDescription = tvVehicleCourtesyServiceDescription;
    this.vehicleCourtesyScrollview = vehicleCourtesyScrollview;
    this.viewMobilityLayout = viewMobilityLayout;
    this.viewVehicleCourtesyLayout = viewVehicleCourtesyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDealerAppointmentVehicleCourtesyStepBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDealerAppointmentVehicleCourtesyStepBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so the choice stays with attachToParent. A true flag
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_dealer_appointment_vehicle_courtesy_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDealerAppointmentVehicleCourtesyStepBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing ID is reported.
    int id;
    // Lookups run in field order, and the first null breaks out of this block. If, for example,
    // both tv_legal_notice and tv_mobility_title were absent, only tv_legal_notice would appear in
    // the message, because it is checked first.
    missingId: {
      id = R.id_2.arrowButton;
      // findChildViewById searches the root's descendants rather than the root itself, so each of
      // these IDs must sit below the root ConstraintLayout.
      ImageView arrowButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowButton == null) {
        break missingId;
      }

      id = R.id_2.btn_validate;
      CustomButton btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.id_2.groupVehicleCourtesy;
      // Group is a View subclass, so it is resolved by ID like any other child even though it
      // draws nothing itself.
      Group groupVehicleCourtesy = ViewBindings.findChildViewById(rootView, id);
      if (groupVehicleCourtesy == null) {
        break missingId;
      }

      id = R.id_2.radioMobilityService;
      CustomRadioButton radioMobilityService = ViewBindings.findChildViewById(rootView, id);
      if (radioMobilityService == null) {
        break missingId;
      }

      id = R.id_2.radioVehicleCourtesy;
      CustomRadioButton radioVehicleCourtesy = ViewBindings.findChildViewById(rootView, id);
      if (radioVehicleCourtesy == null) {
        break missingId;
      }

      id = R.id_2.separator2;
      // Three entries are bound only as plain View. Whatever concrete type the layout gives them,
      // callers see just the View API.
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id_2.seperator6;
      View seperator6 = ViewBindings.findChildViewById(rootView, id);
      if (seperator6 == null) {
        break missingId;
      }

      id = R.id_2.text_link_more;
      TextLinkView textLinkMore = ViewBindings.findChildViewById(rootView, id);
      if (textLinkMore == null) {
        break missingId;
      }

      id = R.id_2.tv_legal_notice;
      CustomTextView tvLegalNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalNotice == null) {
        break missingId;
      }

      id = R.id_2.tv_mobility_desc;
      CustomTextView tvMobilityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMobilityDesc == null) {
        break missingId;
      }

      id = R.id_2.tv_mobility_title;
      CustomTextView tvMobilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMobilityTitle == null) {
        break missingId;
      }

      id = R.id_2.tv_option_service;
      CustomTextView tvOptionService = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionService == null) {
        break missingId;
      }

      id = R.id_2.tvVehicleCourtesyService;
      CustomTextView tvVehicleCourtesyService = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleCourtesyService == null) {
        break missingId;
      }

      id = R.id_2.tvVehicleCourtesyServiceDescription;
      CustomTextView tvVehicleCourtesyServiceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleCourtesyServiceDescription == null) {
        break missingId;
      }

      id = R.id_2.vehicleCourtesyScrollview;
      NestedScrollView vehicleCourtesyScrollview = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCourtesyScrollview == null) {
        break missingId;
      }

      id = R.id_2.view_mobility_layout;
      View viewMobilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewMobilityLayout == null) {
        break missingId;
      }

      id = R.id_2.viewVehicleCourtesyLayout;
      View viewVehicleCourtesyLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewVehicleCourtesyLayout == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Six are CustomTextView and four
      // are View, so swapping two of the same type still compiles but binds the wrong field to the
      // wrong view.
      return new FragmentDealerAppointmentVehicleCourtesyStepBinding((ConstraintLayout) rootView,
          arrowButton, btnValidate, groupVehicleCourtesy, radioMobilityService,
          radioVehicleCourtesy, separator2, seperator6, textLinkMore, tvLegalNotice,
          tvMobilityDesc, tvMobilityTitle, tvOptionService, tvVehicleCourtesyService,
          tvVehicleCourtesyServiceDescription, vehicleCourtesyScrollview, viewMobilityLayout,
          viewVehicleCourtesyLayout);
    }
    // id holds the ID of the lookup that failed, because every check sets id before calling
    // findChildViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
