/*
 * Inflates activity_call_log and binds its CoordinatorLayout root to two filter text views, a
 * delete floating action button and a RecyclerView. inflate hands the new tree to bind, which
 * finds all four children by ID before building the binding; any child not found ends binding with
 * a NullPointerException that names it. All four IDs come from com.peldeto.mym.myopel.R while the
 * layout itself is taken from com.peldeto.mym.R.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ActivityCallLogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomTextView btnFilterDate;

  @NonNull
  public final CustomTextView btnFilterService;

  @NonNull
  public final FloatingActionButton buttonDeleteLogs;

  @NonNull
  public final RecyclerView recyclerViewApiCall;

  private ActivityCallLogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomTextView btnFilterDate, @NonNull CustomTextView btnFilterService,
      @NonNull FloatingActionButton buttonDeleteLogs, @NonNull RecyclerView recyclerViewApiCall) {
    this.rootView = rootView;
    this.btnFilterDate = btnFilterDate;
    this.btnFilterService = btnFilterService;
    this.buttonDeleteLogs = buttonDeleteLogs;
    this.recyclerViewApiCall = recyclerViewApiCall;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false but a parent lets the root get layout params from that
    // parent while the returned view stays the root; the manual addView then attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_call_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallLogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block with id still holding the ID just searched, so
    // the code after the block knows which view to report. For example, when btn_filter_date and
    // btn_filter_service are found but button_delete_logs is not, the message names
    // button_delete_logs and recycler_view_api_call is never searched.
    missingId: {
      id = com.peldeto.mym.myopel.R.id.btn_filter_date;
      CustomTextView btnFilterDate = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterDate == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.btn_filter_service;
      CustomTextView btnFilterService = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterService == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.button_delete_logs;
      FloatingActionButton buttonDeleteLogs = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteLogs == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.recycler_view_api_call;
      RecyclerView recyclerViewApiCall = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewApiCall == null) {
        break missingId;
      }

      return new ActivityCallLogBinding((CoordinatorLayout) rootView, btnFilterDate,
          btnFilterService, buttonDeleteLogs, recyclerViewApiCall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
