/*
 * Wraps the CustomTextView that makes up the whole text-button toolbar layout and hands it out as
 * both getRoot and toolbarButtonLabel, which are the same object. Both inflate overloads pass the
 * inflated view to bind, which checks for null and casts it, so a root that is not a
 * CustomTextView fails with ClassCastException.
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

public final class ViewToolbarModuleTextButtonBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  /**
   * Points at the root itself rather than a child, so setting its text changes the whole button
   * view.
   */
  @NonNull
  public final CustomTextView toolbarButtonLabel;

  private ViewToolbarModuleTextButtonBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView toolbarButtonLabel) {
    this.rootView = rootView;
    this.toolbarButtonLabel = toolbarButtonLabel;
  }

  @NonNull
  @Override
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarModuleTextButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarModuleTextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the call returns the label view, not the parent; it is
    // added afterwards only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_toolbar_module_text_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarModuleTextButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CustomTextView toolbarButtonLabel = (CustomTextView) rootView;

    return new ViewToolbarModuleTextButtonBinding((CustomTextView) rootView, toolbarButtonLabel);
  }
}
