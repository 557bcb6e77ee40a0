/*
 * Wraps the LinearLayout at the root of the add-button toolbar layout so callers can create it and
 * reach it through getRoot, with no child views looked up. Both inflate overloads end in bind,
 * which rejects a null view and casts it to LinearLayout, so a root of any other type fails with
 * ClassCastException.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;

public final class ViewToolbarModuleAddButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewToolbarModuleAddButtonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarModuleAddButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarModuleAddButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and attaches by hand afterwards, so the result is always
    // the layout's own root and not the parent; passing attachToParent as true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_toolbar_module_add_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarModuleAddButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewToolbarModuleAddButtonBinding((LinearLayout) rootView);
  }
}
