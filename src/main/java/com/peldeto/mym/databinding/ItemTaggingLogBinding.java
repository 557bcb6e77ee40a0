/*
 * Binds a ConstraintLayout row of four CustomTextViews for a date, a description, an event and a
 * page name. Both inflate overloads build the row and pass its root to bind, which can also wrap a
 * row created elsewhere. bind resolves the four children in a fixed order and throws a
 * NullPointerException naming the first absent id, so every field of a returned binding is
 * non-null.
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

public final class ItemTaggingLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView txtTaggingLogDate;

  @NonNull
  public final CustomTextView txtTaggingLogDesc;

  @NonNull
  public final CustomTextView txtTaggingLogEvent;

  @NonNull
  public final CustomTextView txtTaggingLogPagename;

  private ItemTaggingLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView txtTaggingLogDate, @NonNull CustomTextView txtTaggingLogDesc,
      @NonNull CustomTextView txtTaggingLogEvent, @NonNull CustomTextView txtTaggingLogPagename) {
    this.rootView = rootView;
    this.txtTaggingLogDate = txtTaggingLogDate;
    this.txtTaggingLogDesc = txtTaggingLogDesc;
    this.txtTaggingLogEvent = txtTaggingLogEvent;
    this.txtTaggingLogPagename = txtTaggingLogPagename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaggingLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaggingLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attachToRoot false makes root the row, which bind
    // needs.
    View root = inflater.inflate(R.layout.item_tagging_log, parent, false);
    // Calls addView on parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaggingLogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Order is date, desc, event, pagename; with both desc and pagename missing, the message names
    // only desc.
    missingId: {
      id = R.ViewIds.txt_tagging_log_date;
      CustomTextView txtTaggingLogDate = ViewBindings.findChildViewById(rootView, id);
      if (txtTaggingLogDate == null) {
        break missingId;
      }

      id = R.ViewIds.txt_tagging_log_desc;
      CustomTextView txtTaggingLogDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtTaggingLogDesc == null) {
        break missingId;
      }

      id = R.ViewIds.txt_tagging_log_event;
      CustomTextView txtTaggingLogEvent = ViewBindings.findChildViewById(rootView, id);
      if (txtTaggingLogEvent == null) {
        break missingId;
      }

      id = R.ViewIds.txt_tagging_log_pagename;
      CustomTextView txtTaggingLogPagename = ViewBindings.findChildViewById(rootView, id);
      if (txtTaggingLogPagename == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even once all
      // four children are found.
      return new ItemTaggingLogBinding((ConstraintLayout) rootView, txtTaggingLogDate,
          txtTaggingLogDesc, txtTaggingLogEvent, txtTaggingLogPagename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
