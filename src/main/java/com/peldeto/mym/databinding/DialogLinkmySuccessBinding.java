/*
 * Exposes the title and description text views of the dialog_linkmy_success layout, along with its
 * LinearLayout root through getRoot. Control flows from inflate to bind, where each required child
 * is found by id before the private constructor stores the references. A missing child aborts with
 * an exception instead.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class DialogLinkmySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView txtDescription;

  @NonNull
  public final CustomTextView txtTitle;

  private DialogLinkmySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView txtDescription, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkmySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkmySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would make it return the parent, so the inflater never
    // attaches and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_linkmy_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkmySuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_description;
      CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Both lookups passed; a root that is not a LinearLayout throws ClassCastException here.
      return new DialogLinkmySuccessBinding((LinearLayout) rootView, txtDescription, txtTitle);
    }
    // id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
