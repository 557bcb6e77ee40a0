/*
 * Binds the activity_usabilla layout, whose root FrameLayout is itself the only exposed view. bind
 * performs no child lookup, so it cannot fail for a missing id.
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

public final class ActivityUsabillaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutUsabilla;

  private ActivityUsabillaBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutUsabilla) {
    this.rootView = rootView;
    this.layoutUsabilla = layoutUsabilla;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsabillaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsabillaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_usabilla, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsabillaBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here
    // explicitly with a named NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layoutUsabilla and rootView end up as the same FrameLayout object; the cast fails if the
    // root is any other view type.
    FrameLayout layoutUsabilla = (FrameLayout) rootView;
    return new ActivityUsabillaBinding((FrameLayout) rootView, layoutUsabilla);
  }
}
