/*
 * Inflates or wraps a layout whose root is a ConstraintLayout and exposes its two TextView
 * children as final fields. Both inflate overloads end in bind, which looks up each child by
 * resource ID. bind builds the holder only when every lookup succeeds; otherwise it throws with
 * the resource name of the first absent ID. Callers display the tree through getRoot.
 */
package com.peldeto.mym.onlyyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RentNoMemberOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rentNoMemberDescription;

  @NonNull
  public final TextView rentNoMemberOption;

  private RentNoMemberOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rentNoMemberDescription, @NonNull TextView rentNoMemberOption) {
    this.rootView = rootView;
    this.rentNoMemberDescription = rentNoMemberDescription;
    this.rentNoMemberOption = rentNoMemberOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentNoMemberOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentNoMemberOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that parent, when given, only supplies layout params.
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(-2029846515, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentNoMemberOptionBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing ID is reported.
    int id;
    // Any failed lookup jumps out of this labeled block to the error path, with id still holding
    // the ID that failed.
    missingId: {
      id = -2029912021;
      TextView rentNoMemberDescription = ViewBindings.findChildViewById(rootView, id);
      if (rentNoMemberDescription == null) {
        break missingId;
      }

      id = -2029912020;
      TextView rentNoMemberOption = ViewBindings.findChildViewById(rootView, id);
      if (rentNoMemberOption == null) {
        break missingId;
      }

      return new RentNoMemberOptionBinding((ConstraintLayout) rootView, rentNoMemberDescription,
          rentNoMemberOption);
    }
    // getResourceName turns the numeric ID into a readable resource name for the message. It runs
    // only after a lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
