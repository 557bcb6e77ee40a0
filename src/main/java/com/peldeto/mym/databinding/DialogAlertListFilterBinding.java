/*
 * Binds the dialog_alert_list_filter layout, a ConstraintLayout with one plain dummyView plus five
 * ImageView icons and five CustomTextView labels. The icons and labels have names sharing the
 * suffixes All, Maintenance, NotRead, Security and WhatNew. inflate builds the tree and hands the
 * root to bind, which checks all eleven children in a fixed order and only then builds the holder.
 * The first missing id in that order ends bind with a NullPointerException naming it, so callers
 * never see a binding with a null field.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class DialogAlertListFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under this id and no cast can fail for it.
   */
  @NonNull
  public final View dummyView;

  /**
   * The five icon fields and the five label fields below pair up only by name; nothing in bind
   * links an icon to its label.
   */
  @NonNull
  public final ImageView iconListSelectionAll;

  @NonNull
  public final ImageView iconListSelectionMaintenance;

  @NonNull
  public final ImageView iconListSelectionNotRead;

  @NonNull
  public final ImageView iconListSelectionSecurity;

  @NonNull
  public final ImageView iconListSelectionWhatNew;

  @NonNull
  public final CustomTextView listSelectionAll;

  @NonNull
  public final CustomTextView listSelectionMaintenance;

  @NonNull
  public final CustomTextView listSelectionNotRead;

  @NonNull
  public final CustomTextView listSelectionSecurity;

  @NonNull
  public final CustomTextView listSelectionWhatNew;

  /**
   * Parameter order must match the call in bind exactly. Five ImageView and five CustomTextView
   * parameters sit side by side, so swapping two of the same type still compiles but binds each
   * field to the wrong view.
   */
  private DialogAlertListFilterBinding(@NonNull ConstraintLayout rootView, @NonNull View dummyView,
      @NonNull ImageView iconListSelectionAll, @NonNull ImageView iconListSelectionMaintenance,
      @NonNull ImageView iconListSelectionNotRead, @NonNull ImageView iconListSelectionSecurity,
      @NonNull ImageView iconListSelectionWhatNew, @NonNull CustomTextView listSelectionAll,
      @NonNull CustomTextView listSelectionMaintenance, @NonNull CustomTextView listSelectionNotRead,
      @NonNull CustomTextView listSelectionSecurity,
      @NonNull CustomTextView listSelectionWhatNew) {
    this.rootView = rootView;
    this.dummyView = dummyView;
    this.iconListSelectionAll = iconListSelectionAll;
    this.iconListSelectionMaintenance = iconListSelectionMaintenance;
    this.iconListSelectionNotRead = iconListSelectionNotRead;
    this.iconListSelectionSecurity = iconListSelectionSecurity;
    this.iconListSelectionWhatNew = iconListSelectionWhatNew;
    this.listSelectionAll = listSelectionAll;
    this.listSelectionMaintenance = listSelectionMaintenance;
    this.listSelectionNotRead = listSelectionNotRead;
    this.listSelectionSecurity = listSelectionSecurity;
    this.listSelectionWhatNew = listSelectionWhatNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertListFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertListFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. With attachToParent false the caller
    // gets a detached tree and adds it itself; with true, the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_alert_list_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertListFilterBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run icons first, then labels; for example, if both icon_list_selection_security
      // and list_selection_all are absent, the error names the security icon because it is checked
      // earlier.
      id = com.peldeto.mym.R.ViewIds.dummyView;
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.ViewIds.icon_list_selection_all;
      ImageView iconListSelectionAll = ViewBindings.findChildViewById(rootView, id);
      if (iconListSelectionAll == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.ViewIds.icon_list_selection_maintenance;
      ImageView iconListSelectionMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (iconListSelectionMaintenance == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.ViewIds.icon_list_selection_not_read;
      ImageView iconListSelectionNotRead = ViewBindings.findChildViewById(rootView, id);
      if (iconListSelectionNotRead == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.ViewIds.icon_list_selection_security;
      ImageView iconListSelectionSecurity = ViewBindings.findChildViewById(rootView, id);
      if (iconListSelectionSecurity == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.ViewIds.icon_list_selection_what_new;
      ImageView iconListSelectionWhatNew = ViewBindings.findChildViewById(rootView, id);
      if (iconListSelectionWhatNew == null) {
        break missingId;
      }

      // From here the labels are checked in the same suffix order as the icons: All, Maintenance,
      // NotRead, Security, WhatNew.
      id = com.peldeto.mym.R.ViewIds.list_selection_all;
      CustomTextView listSelectionAll = ViewBindings.findChildViewById(rootView, id);
      if (listSelectionAll == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.ViewIds.list_selection_maintenance;
      CustomTextView listSelectionMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (listSelectionMaintenance == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.ViewIds.list_selection_not_read;
      CustomTextView listSelectionNotRead = ViewBindings.findChildViewById(rootView, id);
      if (listSelectionNotRead == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.ViewIds.list_selection_security;
      CustomTextView listSelectionSecurity = ViewBindings.findChildViewById(rootView, id);
      if (listSelectionSecurity == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.ViewIds.list_selection_what_new;
      CustomTextView listSelectionWhatNew = ViewBindings.findChildViewById(rootView, id);
      if (listSelectionWhatNew == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new DialogAlertListFilterBinding((ConstraintLayout) rootView, dummyView,
          iconListSelectionAll, iconListSelectionMaintenance, iconListSelectionNotRead,
          iconListSelectionSecurity, iconListSelectionWhatNew, listSelectionAll,
          listSelectionMaintenance, listSelectionNotRead, listSelectionSecurity,
          listSelectionWhatNew);
    }
    // id still holds the value set just before the failed lookup, so the name printed is that
    // view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
