/*
 * Wraps the root LinearLayout of the composite toolbar layout and exposes it twice, through
 * getRoot and the public compositeToolbarModuleView field, which hold the same object. inflate
 * parses the layout, optionally adds it to a parent, and passes it to bind, which does the null
 * check and the cast.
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

public final class ViewToolbarModuleCompositeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView, because the layout's root is the view this field names, so no child
   * lookup is done.
   */
  @NonNull
  public final LinearLayout compositeToolbarModuleView;

  private ViewToolbarModuleCompositeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout compositeToolbarModuleView) {
    this.rootView = rootView;
    this.compositeToolbarModuleView = compositeToolbarModuleView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarModuleCompositeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the view is built without the parent's layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarModuleCompositeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_toolbar_module_composite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarModuleCompositeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout compositeToolbarModuleView = (LinearLayout) rootView;

    return new ViewToolbarModuleCompositeBinding((LinearLayout) rootView,
        compositeToolbarModuleView);
  }
}
