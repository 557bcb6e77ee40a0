/*
 * Gives typed, non-null access to the fourteen child views of the fragment_arc_europe_help_file
 * layout under a RelativeLayout root. These are a CustomButton, a plain divider View, a
 * FloatingActionButton, seven ItemFormView rows, a LastUpdateView, a LinearLayout and two
 * StatusViews. inflate creates the tree and passes its root to bind. bind resolves the fourteen
 * IDs one after another and constructs the binding only once all are found, so the fields are
 * never null. The LinearLayout and the two StatusViews are bound separately, so each StatusView
 * can be reached directly without going through llStatus.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.ItemFormView;
import com.peldeto.mym.view.LastUpdateView;
import com.peldeto.mym.view.StatusView;

public final class FragmentArcEuropeHelpFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnMap;

  /**
   * Typed only as View, so bind accepts any view class under this ID; it fails for this field only
   * when the ID is absent altogether.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FloatingActionButton fabCall;

  @NonNull
  public final ItemFormView ifvAddress;

  @NonNull
  public final ItemFormView ifvIdentity;

  @NonNull
  public final ItemFormView ifvImmat;

  @NonNull
  public final ItemFormView ifvNumber;

  @NonNull
  public final ItemFormView ifvPresta;

  @NonNull
  public final ItemFormView ifvReference;

  @NonNull
  public final ItemFormView ifvType;

  @NonNull
  public final LastUpdateView lastUpdate;

  /**
   * Each of llStatus, svEstimatedArrival and svStatus is found independently under rootView, so
   * the binding does not check that the StatusViews sit inside this LinearLayout.
   */
  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final StatusView svEstimatedArrival;

  @NonNull
  public final StatusView svStatus;

  private FragmentArcEuropeHelpFileBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnMap, @NonNull View divider, @NonNull FloatingActionButton fabCall,
      @NonNull ItemFormView ifvAddress, @NonNull ItemFormView ifvIdentity,
      @NonNull ItemFormView ifvImmat, @NonNull ItemFormView ifvNumber,
      @NonNull ItemFormView ifvPresta, @NonNull ItemFormView ifvReference,
      @NonNull ItemFormView ifvType, @NonNull LastUpdateView lastUpdate,
      @NonNull LinearLayout llStatus, @NonNull StatusView svEstimatedArrival,
      @NonNull StatusView svStatus) {
    this.rootView = rootView;
    this.btnMap = btnMap;
    this.divider = divider;
    this.fabCall = fabCall;
    this.ifvAddress = ifvAddress;
    this.ifvIdentity = ifvIdentity;
    this.ifvImmat = ifvImmat;
    this.ifvNumber = ifvNumber;
    this.ifvPresta = ifvPresta;
    this.ifvReference = ifvReference;
    this.ifvType = ifvType;
    this.lastUpdate = lastUpdate;
    this.llStatus = llStatus;
    this.svEstimatedArrival = svEstimatedArrival;
    this.svStatus = svStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArcEuropeHelpFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArcEuropeHelpFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards only on request, so bind always
    // receives the layout's own RelativeLayout root. Calling with attachToParent true and a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_arc_europe_help_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArcEuropeHelpFileBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Fourteen lookups follow in a fixed order, from btn_map to sv_status. When several views
      // are absent, only the earliest in this order is reported, so fixing one may reveal the next
      // on the following run.
      id = R.ViewIds.btn_map;
      CustomButton btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ViewIds.fab_call;
      // The view with this ID must be a FloatingActionButton or a subclass of it; otherwise the
      // assignment throws ClassCastException.
      FloatingActionButton fabCall = ViewBindings.findChildViewById(rootView, id);
      if (fabCall == null) {
        break missingId;
      }

      id = R.ViewIds.ifv_address;
      ItemFormView ifvAddress = ViewBindings.findChildViewById(rootView, id);
      if (ifvAddress == null) {
        break missingId;
      }

      id = R.ViewIds.ifv_identity;
      ItemFormView ifvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (ifvIdentity == null) {
        break missingId;
      }

      id = R.ViewIds.ifv_immat;
      ItemFormView ifvImmat = ViewBindings.findChildViewById(rootView, id);
      if (ifvImmat == null) {
        break missingId;
      }

      id = R.ViewIds.ifv_number;
      ItemFormView ifvNumber = ViewBindings.findChildViewById(rootView, id);
      if (ifvNumber == null) {
        break missingId;
      }

      id = R.ViewIds.ifv_presta;
      ItemFormView ifvPresta = ViewBindings.findChildViewById(rootView, id);
      if (ifvPresta == null) {
        break missingId;
      }

      id = R.ViewIds.ifv_reference;
      ItemFormView ifvReference = ViewBindings.findChildViewById(rootView, id);
      if (ifvReference == null) {
        break missingId;
      }

      id = R.ViewIds.ifv_type;
      ItemFormView ifvType = ViewBindings.findChildViewById(rootView, id);
      if (ifvType == null) {
        break missingId;
      }

      id = R.ViewIds.last_update;
      // FragmentArcEuropeKeeptrackMapBinding binds the same last_update, ll_status,
      // sv_estimated_arrival, sv_status and fab_call IDs, and each binding checks only its own
      // layout for them.
      LastUpdateView lastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdate == null) {
        break missingId;
      }

      id = R.ViewIds.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.ViewIds.sv_estimated_arrival;
      StatusView svEstimatedArrival = ViewBindings.findChildViewById(rootView, id);
      if (svEstimatedArrival == null) {
        break missingId;
      }

      id = R.ViewIds.sv_status;
      StatusView svStatus = ViewBindings.findChildViewById(rootView, id);
      if (svStatus == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast. All fourteen views are passed in
      // constructor order, which must stay aligned with the parameter list when a view is added or
      // removed.
      return new FragmentArcEuropeHelpFileBinding((RelativeLayout) rootView, btnMap, divider,
          fabCall, ifvAddress, ifvIdentity, ifvImmat, ifvNumber, ifvPresta, ifvReference, ifvType,
          lastUpdate, llStatus, svEstimatedArrival, svStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if ifv_presta is absent, the seven lookups before it succeed and id holds its ID at
    // the break. The message then ends with that ID's package:type/entry name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
