/*
 * Gives typed, non-null access to the fragment_arc_europe_keeptrack_map layout: a RelativeLayout
 * root with a CustomButton, two FloatingActionButtons, a LastUpdateView, a LinearLayout and two
 * StatusViews. inflate produces the view tree and defers to bind, which resolves the seven IDs in
 * order and builds the binding only after every one is found. The fab_call, last_update,
 * ll_status, sv_estimated_arrival and sv_status IDs are also bound by
 * FragmentArcEuropeHelpFileBinding.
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
import com.peldeto.mym.view.LastUpdateView;
import com.peldeto.mym.view.StatusView;

public final class FragmentArcEuropeKeeptrackMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnFolder;

  /**
   * fabCall and fabPosition share the FloatingActionButton type. Swapping their IDs in the layout
   * would still bind without error, only to the other field.
   */
  @NonNull
  public final FloatingActionButton fabCall;

  @NonNull
  public final FloatingActionButton fabPosition;

  @NonNull
  public final LastUpdateView lastUpdate;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final StatusView svEstimatedArrival;

  @NonNull
  public final StatusView svStatus;

  private FragmentArcEuropeKeeptrackMapBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnFolder, @NonNull FloatingActionButton fabCall,
      @NonNull FloatingActionButton fabPosition, @NonNull LastUpdateView lastUpdate,
      @NonNull LinearLayout llStatus, @NonNull StatusView svEstimatedArrival,
      @NonNull StatusView svStatus) {
    this.rootView = rootView;
    this.btnFolder = btnFolder;
    this.fabCall = fabCall;
    this.fabPosition = fabPosition;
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
  public static FragmentArcEuropeKeeptrackMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArcEuropeKeeptrackMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so bind always gets the layout's own root. A null parent
    // combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_arc_europe_keeptrack_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArcEuropeKeeptrackMapBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // id is updated before each lookup so that, on a break, it still names the view that could
      // not be found.
      id = R.ViewIds.btn_folder;
      CustomButton btnFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnFolder == null) {
        break missingId;
      }

      id = R.ViewIds.fab_call;
      FloatingActionButton fabCall = ViewBindings.findChildViewById(rootView, id);
      if (fabCall == null) {
        break missingId;
      }

      id = R.ViewIds.fab_position;
      FloatingActionButton fabPosition = ViewBindings.findChildViewById(rootView, id);
      if (fabPosition == null) {
        break missingId;
      }

      id = R.ViewIds.last_update;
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

      // Reached only after all seven lookups succeed. rootView must be a RelativeLayout, or the
      // cast throws ClassCastException.
      return new FragmentArcEuropeKeeptrackMapBinding((RelativeLayout) rootView, btnFolder, fabCall,
          fabPosition, lastUpdate, llStatus, svEstimatedArrival, svStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if fab_position is absent but btn_folder and fab_call are present, the third lookup
    // breaks with id set to fab_position's ID. The message ends with its package:type/entry name,
    // and the four later views are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
