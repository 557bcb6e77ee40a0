/*
 * Wraps the root ConstraintLayout of the fragment_ev_routing_map layout in a ViewBinding that
 * exposes no child views, only the root. Both inflate overloads inflate the layout and pass it to
 * bind, and bind also accepts a view that is already inflated.
 */
package com.peldeto.mym.evrouting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.evrouting.R;

public final class FragmentEvRoutingMapBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  private FragmentEvRoutingMapBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvRoutingMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvRoutingMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ev_routing_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvRoutingMapBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's top element to be a ConstraintLayout, or this line throws
    // ClassCastException.
    return new FragmentEvRoutingMapBinding((ConstraintLayout) rootView);
  }
}
