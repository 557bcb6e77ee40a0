/*
 * Wraps the contact sheet layout, rooted at a ConstraintLayout, in a typed holder exposing ten
 * child views as final public fields. inflate produces the tree and hands it to bind, which
 * resolves the children in a fixed order and stops at the first one it cannot find, reporting that
 * view's resource name in a NullPointerException. No child is optional: the constructor is private
 * and reached only after all ten lookups succeed, so every field of a returned object is non-null.
 * The object keeps no other state and its fields do not change after construction.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class V2FragmentContactSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionForfait;

  @NonNull
  public final TextView actionRDV;

  @NonNull
  public final TextView actionTel;

  @NonNull
  public final TextView callAssistance;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View dividerPhone;

  @NonNull
  public final View prdvNoO2cDivider;

  @NonNull
  public final TextView prdvNoO2cTxt;

  @NonNull
  public final TextView txtNoPrdv;

  /**
   * Private so the only way to get an instance is through bind, which has already checked each
   * view argument for null.
   */
  private V2FragmentContactSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionForfait, @NonNull TextView actionRDV, @NonNull TextView actionTel,
      @NonNull TextView callAssistance, @NonNull View divider, @NonNull View divider1,
      @NonNull View dividerPhone, @NonNull View prdvNoO2cDivider, @NonNull TextView prdvNoO2cTxt,
      @NonNull TextView txtNoPrdv) {
    this.rootView = rootView;
    this.actionForfait = actionForfait;
    this.actionRDV = actionRDV;
    this.actionTel = actionTel;
    this.callAssistance = callAssistance;
    this.divider = divider;
    this.divider1 = divider1;
    this.dividerPhone = dividerPhone;
    this.prdvNoO2cDivider = prdvNoO2cDivider;
    this.prdvNoO2cTxt = prdvNoO2cTxt;
    this.txtNoPrdv = txtNoPrdv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V2FragmentContactSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2FragmentContactSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when asked, is done by the following addView,
    // which needs a non-null parent or throws.
    View root = inflater.inflate(R.layout.v2_fragment_contact_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V2FragmentContactSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Most ids here come from com.peldeto.mym.myopel.R, while divider comes from com.peldeto.mym.R. Each
      // lookup succeeds only if that constant equals the id set on the inflated view.
      id = com.peldeto.mym.myopel.R.id.actionForfait;
      // The search covers the root's descendants only, so which view matches depends on the ids
      // set inside the inflated layout.
      TextView actionForfait = ViewBindings.findChildViewById(rootView, id);
      if (actionForfait == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.actionRDV;
      TextView actionRDV = ViewBindings.findChildViewById(rootView, id);
      if (actionRDV == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.actionTel;
      TextView actionTel = ViewBindings.findChildViewById(rootView, id);
      if (actionTel == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.call_assistance;
      TextView callAssistance = ViewBindings.findChildViewById(rootView, id);
      if (callAssistance == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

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

      id = com.peldeto.mym.myopel.R.id.prdv_no_o2c_txt;
      TextView prdvNoO2cTxt = ViewBindings.findChildViewById(rootView, id);
      if (prdvNoO2cTxt == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_no_prdv;
      TextView txtNoPrdv = ViewBindings.findChildViewById(rootView, id);
      if (txtNoPrdv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here even after all ten lookups pass.
      return new V2FragmentContactSheetBinding((ConstraintLayout) rootView, actionForfait,
          actionRDV, actionTel, callAssistance, divider, divider1, dividerPhone, prdvNoO2cDivider,
          prdvNoO2cTxt, txtNoPrdv);
    }
    // Only reached through break, so id still names the failing lookup: when actionForfait and
    // actionRDV exist but actionTel does not, the message carries the actionTel resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
