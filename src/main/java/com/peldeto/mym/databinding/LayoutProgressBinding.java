/*
 * Wraps layout_progress, whose root FrameLayout is the only view it exposes. Both inflate
 * overloads inflate detached, attach on request and call bind, which does no id lookups; rootView
 * and layoutProgressBar end up holding the same object.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.R;

public final class LayoutProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutProgressBar;

  private LayoutProgressBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutProgressBar) {
    this.rootView = rootView;
    this.layoutProgressBar = layoutProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so root is the FrameLayout itself and not the parent.
    View root = inflater.inflate(R.layout.layout_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressBinding bind(@NonNull View rootView) {
    // With no ids to look up there is no missing-id message, so a null root gets its own exception
    // named "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layoutProgressBar is the root itself; a root of any other type throws ClassCastException
    // here.
    FrameLayout layoutProgressBar = (FrameLayout) rootView;

    return new LayoutProgressBinding((FrameLayout) rootView, layoutProgressBar);
  }
}
