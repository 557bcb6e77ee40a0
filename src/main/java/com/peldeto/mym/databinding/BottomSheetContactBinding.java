/*
 * Binds the contact bottom sheet layout: a ConstraintLayout root with three divider views and six
 * CustomTextViews, exposed as public final fields. Callers either inflate through one of the two
 * overloads or bind a view that already exists. bind checks the children one at a time in
 * declaration order. It returns a fully populated holder, or throws a NullPointerException naming
 * the first id it could not find. The root also serves as the bottomSheet field, so both
 * references point at the same view.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class BottomSheetContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root itself rather than from a child lookup,
   * so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final View divider1;

  @NonNull
  public final View dividerPhone;

  @NonNull
  public final View prdvNoO2cDivider;

  @NonNull
  public final CustomTextView tvActionCall;

  @NonNull
  public final CustomTextView tvActionDevis;

  @NonNull
  public final CustomTextView tvActionRdv;

  @NonNull
  public final CustomTextView tvCallAssistance;

  /**
   * Separate from tvNoAppointment and bound to a different id, so both views must exist in the
   * layout for bind to succeed.
   */
  @NonNull
  public final CustomTextView tvNoAppoinment;

  @NonNull
  public final CustomTextView tvNoAppointment;

  private BottomSheetContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull View divider1, @NonNull View dividerPhone,
      @NonNull View prdvNoO2cDivider, @NonNull CustomTextView tvActionCall,
      @NonNull CustomTextView tvActionDevis, @NonNull CustomTextView tvActionRdv,
      @NonNull CustomTextView tvCallAssistance, @NonNull CustomTextView tvNoAppoinment,
      @NonNull CustomTextView tvNoAppointment) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.divider1 = divider1;
    this.dividerPhone = dividerPhone;
    this.prdvNoO2cDivider = prdvNoO2cDivider;
    this.tvActionCall = tvActionCall;
    this.tvActionDevis = tvActionDevis;
    this.tvActionRdv = tvActionRdv;
    this.tvCallAssistance = tvCallAssistance;
    this.tvNoAppoinment = tvNoAppoinment;
    this.tvNoAppointment = tvNoAppointment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself. With attachToParent true
    // it is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      // Lookups run in this order and stop at the first absent view. If both divider1 and
      // tv_action_call are missing, only divider1's name is reported.
      id = com.peldeto.mym.myopel.R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.dividerPhone;
      View dividerPhone = ViewBindings.findChildViewById(rootView, id);
      if (dividerPhone == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.prdv_no_o2c_divider;
      View prdvNoO2cDivider = ViewBindings.findChildViewById(rootView, id);
      if (prdvNoO2cDivider == null) {
        break missingId;
      }

      id = R.id.tv_action_call;
      CustomTextView tvActionCall = ViewBindings.findChildViewById(rootView, id);
      if (tvActionCall == null) {
        break missingId;
      }

      id = R.id.tv_action_devis;
      CustomTextView tvActionDevis = ViewBindings.findChildViewById(rootView, id);
      if (tvActionDevis == null) {
        break missingId;
      }

      id = R.id.tv_action_rdv;
      CustomTextView tvActionRdv = ViewBindings.findChildViewById(rootView, id);
      if (tvActionRdv == null) {
        break missingId;
      }

      id = R.id.tv_call_assistance;
      CustomTextView tvCallAssistance = ViewBindings.findChildViewById(rootView, id);
      if (tvCallAssistance == null) {
        break missingId;
      }

      id = R.id.tv_no_appoinment;
      CustomTextView tvNoAppoinment = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAppoinment == null) {
        break missingId;
      }

      id = R.id.tv_no_appointment;
      CustomTextView tvNoAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAppointment == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, so every @NonNull field is filled.
      return new BottomSheetContactBinding((ConstraintLayout) rootView, bottomSheet, divider1,
          dividerPhone, prdvNoO2cDivider, tvActionCall, tvActionDevis, tvActionRdv,
          tvCallAssistance, tvNoAppoinment, tvNoAppointment);
    }
    // id holds the last value assigned before the break, which is the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
