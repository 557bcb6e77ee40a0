/*
 * Binds the fab layout, whose only view is its FloatingActionButton root. inflate inflates it
 * unattached, adds it to parent if asked, and bind casts it.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peldeto.mym.R;

public final class FabBinding implements ViewBinding {
  @NonNull
  private final FloatingActionButton rootView;

  private FabBinding(@NonNull FloatingActionButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root, so a null argument is rejected here with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FloatingActionButton throws ClassCastException here.
    return new FabBinding((FloatingActionButton) rootView);
  }
}
