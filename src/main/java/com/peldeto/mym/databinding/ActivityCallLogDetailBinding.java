/*
 * Inflates activity_call_log_detail and binds its CoordinatorLayout root to six required children:
 * three CustomTextViews for body, info and response, a share floating action button, a SearchView
 * and a toolbar. bind looks the six up by ID in a fixed order and either returns a binding with
 * every field set or throws a NullPointerException naming the first child it could not find.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ActivityCallLogDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomTextView bodyApiCall;

  @NonNull
  public final FloatingActionButton buttonShareLogs;

  @NonNull
  public final CustomTextView infoApiCall;

  @NonNull
  public final CustomTextView responseApiCall;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCallLogDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomTextView bodyApiCall, @NonNull FloatingActionButton buttonShareLogs,
      @NonNull CustomTextView infoApiCall, @NonNull CustomTextView responseApiCall,
      @NonNull SearchView searchView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bodyApiCall = bodyApiCall;
    this.buttonShareLogs = buttonShareLogs;
    this.infoApiCall = infoApiCall;
    this.responseApiCall = responseApiCall;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallLogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallLogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens in the next step so the returned view
    // is always this layout's root, the view bind expects. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_call_log_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallLogDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // id is overwritten before every lookup, so at a break it holds exactly the failed view's ID.
    // With six checks in sequence, a layout missing both search_view and toolbar reports
    // search_view only, since the toolbar lookup is never reached.
    missingId: {
      id = com.peldeto.mym.myopel.R.id.body_api_call;
      CustomTextView bodyApiCall = ViewBindings.findChildViewById(rootView, id);
      if (bodyApiCall == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.button_share_logs;
      FloatingActionButton buttonShareLogs = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareLogs == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.info_api_call;
      CustomTextView infoApiCall = ViewBindings.findChildViewById(rootView, id);
      if (infoApiCall == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.response_api_call;
      CustomTextView responseApiCall = ViewBindings.findChildViewById(rootView, id);
      if (responseApiCall == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after all six children are found; a
      // different root type raises ClassCastException instead of the missing-view message.
      return new ActivityCallLogDetailBinding((CoordinatorLayout) rootView, bodyApiCall,
          buttonShareLogs, infoApiCall, responseApiCall, searchView, toolbar);
    }
    // getResourceName gives the ID's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
