/*
 * Gives typed access to one layout's title, three description texts and two link texts. Each child
 * is looked up once, when the binding is built. Callers either inflate the layout through inflate,
 * which then calls bind, or pass an already inflated root straight to bind. Both paths end in the
 * private constructor, so every public field is set and non-null. A missing child stops
 * construction with an exception that names its resource, instead of yielding a binding with null
 * fields.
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

public final class LayoutTripsEmptyRefactoBluetoothTutoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView txtDescription;

  @NonNull
  public final CustomTextView txtDescription1;

  @NonNull
  public final CustomTextView txtDescription2;

  @NonNull
  public final CustomTextView txtLink1;

  @NonNull
  public final CustomTextView txtLink2;

  @NonNull
  public final CustomTextView txtTitle;

  private LayoutTripsEmptyRefactoBluetoothTutoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView txtDescription, @NonNull CustomTextView txtDescription1,
      @NonNull CustomTextView txtDescription2, @NonNull CustomTextView txtLink1,
      @NonNull CustomTextView txtLink2, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.txtDescription = txtDescription;
    this.txtDescription1 = txtDescription1;
    this.txtDescription2 = txtDescription2;
    this.txtLink1 = txtLink1;
    this.txtLink2 = txtLink2;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripsEmptyRefactoBluetoothTutoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a detached view: there is no parent to supply layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripsEmptyRefactoBluetoothTutoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater take layout params from
    // parent without adding the view. The add happens below, and only on request. A true
    // attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_trips_empty_refacto_bluetooth_tuto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripsEmptyRefactoBluetoothTutoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before testing the result. When a break leaves this block, id
    // therefore holds the first id that was not found, and the code after the block can report it.
    missingId: {
      id = com.peldeto.mym.myopel.R.id.txt_description;
      CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.id.txt_description1;
      CustomTextView txtDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription1 == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_description2;
      CustomTextView txtDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription2 == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_link1;
      CustomTextView txtLink1 = ViewBindings.findChildViewById(rootView, id);
      if (txtLink1 == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_link2;
      CustomTextView txtLink2 = ViewBindings.findChildViewById(rootView, id);
      if (txtLink2 == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new LayoutTripsEmptyRefactoBluetoothTutoBinding((ConstraintLayout) rootView,
          txtDescription, txtDescription1, txtDescription2, txtLink1, txtLink2, txtTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
