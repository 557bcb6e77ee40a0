/*
 * Builds and holds the views of a log screen with two floating action buttons, a RecyclerView list
 * and a TabLayout filter. inflate creates the tree from R.layout.activity_tagging_log, and bind
 * resolves the four children by id. Those children and the ConstraintLayout root are kept in an
 * instance whose fields never change. bind either returns an instance with all four views set or
 * throws a NullPointerException naming the first missing id.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.peldeto.mym.R;

public final class ActivityTaggingLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton buttonDeleteLogs;

  @NonNull
  public final FloatingActionButton buttonShareLogs;

  @NonNull
  public final RecyclerView recyclerViewTaggingLog;

  @NonNull
  public final TabLayout tabSdkFilter;

  private ActivityTaggingLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton buttonDeleteLogs,
      @NonNull FloatingActionButton buttonShareLogs,
      @NonNull RecyclerView recyclerViewTaggingLog, @NonNull TabLayout tabSdkFilter) {
    this.rootView = rootView;
    this.buttonDeleteLogs = buttonDeleteLogs;
    this.buttonShareLogs = buttonShareLogs;
    this.recyclerViewTaggingLog = recyclerViewTaggingLog;
    this.tabSdkFilter = tabSdkFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaggingLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned unattached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaggingLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, while a non-null
    // parent still supplies layout params. Attaching happens only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_tagging_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaggingLogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is updated before each lookup, so a break carries the failed id to the throw. For
    // example, a layout without tab_sdk_filter fails after the first three lookups succeed, and
    // the message names that id.
    missingId: {
      id = com.peldeto.mym.myopel.R.id.button_delete_logs;
      FloatingActionButton buttonDeleteLogs = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteLogs == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.button_share_logs;
      FloatingActionButton buttonShareLogs = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareLogs == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.recycler_view_tagging_log;
      RecyclerView recyclerViewTaggingLog = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTaggingLog == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.tab_sdk_filter;
      TabLayout tabSdkFilter = ViewBindings.findChildViewById(rootView, id);
      if (tabSdkFilter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. The four views
      // are known to be non-null here.
      return new ActivityTaggingLogBinding((ConstraintLayout) rootView, buttonDeleteLogs,
          buttonShareLogs, recyclerViewTaggingLog, tabSdkFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
