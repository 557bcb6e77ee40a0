/*
 * Binds a layout whose root is a LinearLayout and which exposes no child views, so the holder
 * carries only the root. bind needs no id lookups and simply wraps the view it is given.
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

public final class CabTripsCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CabTripsCategoriesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CabTripsCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CabTripsCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. With attachToParent true the root is added to parent
    // manually, and parent must then be non-null.
    View root = inflater.inflate(R.layout.cab_trips_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CabTripsCategoriesBinding bind(@NonNull View rootView) {
    // This check turns a null root into a NullPointerException naming rootView before the cast
    // runs. A root that is not a LinearLayout throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CabTripsCategoriesBinding((LinearLayout) rootView);
  }
}
