/*
 * Wraps the FrameLayout at the root of the empty toolbar layout, giving callers a handle to create
 * it and read it back through getRoot. Creation runs through inflate, then an optional addView,
 * then bind, which checks for null and casts without any child lookup.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;

public final class ViewToolbarModuleEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewToolbarModuleEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarModuleEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarModuleEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_toolbar_module_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarModuleEmptyBinding bind(@NonNull View rootView) {
    // The check still runs despite the annotation, since the annotation is not enforced at run
    // time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewToolbarModuleEmptyBinding((FrameLayout) rootView);
  }
}
