/*
 * Wraps the CustomTextView that forms the toolbar title layout and exposes it only through
 * getRoot, with no named fields. The inflate overloads build the view, optionally attach it, and
 * end in bind, which checks for null and casts.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class ViewToolbarModuleTitleBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  private ViewToolbarModuleTitleBinding(@NonNull CustomTextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarModuleTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated title gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarModuleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_toolbar_module_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarModuleTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a CustomTextView, otherwise this cast throws ClassCastException.
    return new ViewToolbarModuleTitleBinding((CustomTextView) rootView);
  }
}
