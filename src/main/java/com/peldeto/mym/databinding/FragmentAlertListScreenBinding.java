/*
 * Binds the fragment_alert_list_screen layout: a ConstraintLayout root with a RecyclerView list
 * and an error text view. bind finds the two children, aliases the root as layoutList, and throws
 * a NullPointerException naming the first missing child.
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

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentAlertListScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView alertList;

  @NonNull
  public final ConstraintLayout layoutList;

  @NonNull
  public final CustomTextView txtErrorMessage;

  private FragmentAlertListScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView alertList, @NonNull ConstraintLayout layoutList,
      @NonNull CustomTextView txtErrorMessage) {
    this.rootView = rootView;
    this.alertList = alertList;
    this.layoutList = layoutList;
    this.txtErrorMessage = txtErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root is returned. Attaching is done by hand and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_alert_list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertListScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.peldeto.mym.R.id.alert_list;
      // Null when no child of rootView has this id, which triggers the break.
      RecyclerView alertList = ViewBindings.findChildViewById(rootView, id);
      if (alertList == null) {
        break missingId;
      }

      // The root itself rather than a child lookup, because findChildViewById searches only below
      // rootView. layoutList and getRoot() are one object, and no missing check applies to it.
      ConstraintLayout layoutList = (ConstraintLayout) rootView;

      id = com.peldeto.mym.R.id.txtErrorMessage;
      CustomTextView txtErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMessage == null) {
        break missingId;
      }

      return new FragmentAlertListScreenBinding((ConstraintLayout) rootView, alertList, layoutList,
          txtErrorMessage);
    }
    // id holds the txtErrorMessage id here only when alert_list was found. Otherwise it still
    // holds the alert_list id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
