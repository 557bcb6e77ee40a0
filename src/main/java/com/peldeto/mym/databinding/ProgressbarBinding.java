/*
 * Wraps a layout consisting of a single ProgressBar. inflate builds it from R.layout.progressbar
 * and passes it to bind, which checks for null and casts the root; there are no child views to
 * look up.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.R;

public final class ProgressbarBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private ProgressbarBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached in every case; with attachToParent true the view is added to parent, which
    // must be non-null.
    View root = inflater.inflate(R.layout.progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressbarBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so null is rejected here; any root
    // other than a ProgressBar fails the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProgressbarBinding((ProgressBar) rootView);
  }
}
