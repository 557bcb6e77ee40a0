/*
 * Holds typed references to the fragment_home_configuration layout: a FragmentContainerView for a
 * nested fragment and a custom toolbar under a LinearLayout root. inflate turns the layout into
 * views and calls bind. bind finds both children by id and returns the holder, or throws when one
 * is absent.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentHomeConfigurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView nestedFragmentContainerView;

  @NonNull
  public final CustomToolbar toolbarView;

  /**
   * Takes views that bind has already checked, so each field is non-null.
   */
  private FragmentHomeConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView nestedFragmentContainerView,
      @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.nestedFragmentContainerView = nestedFragmentContainerView;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take that parent's layout params without being attached at this
    // point.
    View root = inflater.inflate(R.layout.fragment_home_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeConfigurationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The container is looked up first, so if both views are missing the exception names
    // nestedFragmentContainerView.
    missingId: {
      id = R.id.nestedFragmentContainerView;
      FragmentContainerView nestedFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (nestedFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise it throws
      // ClassCastException.
      return new FragmentHomeConfigurationBinding((LinearLayout) rootView,
          nestedFragmentContainerView, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
