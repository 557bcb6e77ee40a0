/*
 * Wraps the catch_click_overlay layout, which has no child views to bind, so the binding holds
 * only its ConstraintLayout root. Both inflate overloads end in bind, which rejects a null root
 * and casts it.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lantera.amimobilemodule.feature_MusicSearchUI.R;

/** The Catch click overlay binding. */
public final class CatchClickOverlayBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private CatchClickOverlayBinding(
      ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CatchClickOverlayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CatchClickOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without adding
    // the view. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.catch_click_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CatchClickOverlayBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with a ClassCastException.
    return new CatchClickOverlayBinding((ConstraintLayout) rootView);
  }
}
