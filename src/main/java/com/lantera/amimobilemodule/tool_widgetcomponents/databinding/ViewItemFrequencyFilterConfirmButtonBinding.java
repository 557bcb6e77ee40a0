/*
 * Binds a layout whose root is itself a CustomTextView with no looked-up children. bind just
 * checks and casts the view it is given, and getRoot returns it typed as CustomTextView.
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

public final class ViewItemFrequencyFilterConfirmButtonBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  private ViewItemFrequencyFilterConfirmButtonBinding(@NonNull CustomTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemFrequencyFilterConfirmButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemFrequencyFilterConfirmButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The explicit addView below does that and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_item_frequency_filter_confirm_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemFrequencyFilterConfirmButtonBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null rootView is caught here with a named
    // NullPointerException instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewItemFrequencyFilterConfirmButtonBinding((CustomTextView) rootView);
  }
}
