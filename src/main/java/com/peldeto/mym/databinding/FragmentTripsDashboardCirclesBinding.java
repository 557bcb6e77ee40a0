/*
 * Binds a layout whose root is a LinearLayout and exposes no child views, so bind only checks the
 * root for null and casts it.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.R;

public final class FragmentTripsDashboardCirclesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentTripsDashboardCirclesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripsDashboardCirclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripsDashboardCirclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trips_dashboard_circles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripsDashboardCirclesBinding bind(@NonNull View rootView) {
    // An explicit guard despite the annotation: a null root fails here with the message "rootView"
    // rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups occur, so any LinearLayout root passes, and a root of another type throws
    // ClassCastException.
    return new FragmentTripsDashboardCirclesBinding((LinearLayout) rootView);
  }
}
