/*
 * Binds the fragment_precondition layout by finding its RecyclerView under a ConstraintLayout
 * root. inflate passes the new tree to bind, which either returns the binding or throws naming the
 * missing id.
 */
package com.peldeto.mym.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.remote.R;

public final class FragmentPreconditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound only as a view; anything it displays is set up outside this class.
   */
  @NonNull
  public final RecyclerView recyclerPrecondition;

  private FragmentPreconditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerPrecondition) {
    this.rootView = rootView;
    this.recyclerPrecondition = recyclerPrecondition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreconditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreconditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attach here, so bind receives the layout's own root; a null parent works only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_precondition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreconditionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Assigned before the lookup so the error path can report it after the break.
      id = R.id.recycler_precondition;
      RecyclerView recyclerPrecondition = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPrecondition == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout, or it throws ClassCastException.
      return new FragmentPreconditionBinding((ConstraintLayout) rootView, recyclerPrecondition);
    }
    // getResourceName gives the readable package, type and entry of the missing id for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
