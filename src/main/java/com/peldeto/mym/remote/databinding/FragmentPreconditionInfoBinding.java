/*
 * Binds the fragment_precondition_info layout: bind finds one TextView under a ConstraintLayout
 * root and stores both in final fields. Both inflate overloads go through bind, which throws with
 * the missing id's name instead of returning a partial binding.
 */
package com.peldeto.mym.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.remote.R;

public final class FragmentPreconditionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id anywhere under the root, not required to be the root itself.
   */
  @NonNull
  public final TextView preconditionInfo;

  private FragmentPreconditionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView preconditionInfo) {
    this.rootView = rootView;
    this.preconditionInfo = preconditionInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreconditionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreconditionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the root reaches bind unchanged; with
    // attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_precondition_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreconditionInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Set before the lookup so that, after a break, the error names this id.
      id = R.id.precondition_info;
      TextView preconditionInfo = ViewBindings.findChildViewById(rootView, id);
      if (preconditionInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed view is not a ConstraintLayout.
      return new FragmentPreconditionInfoBinding((ConstraintLayout) rootView, preconditionInfo);
    }
    // The resource name carries package, type and entry, so the message points at the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
