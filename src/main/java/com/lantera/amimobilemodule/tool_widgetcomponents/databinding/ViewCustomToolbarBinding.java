/*
 * Binds view_custom_toolbar, whose ConstraintLayout root holds three FrameLayout slots, center,
 * left and right, that callers fill with their own views. inflate builds the view tree and hands
 * it to bind, which checks the slots in the order center, left, right and stops at the first one
 * missing, throwing a NullPointerException with that id's resource name; only when all three are
 * found is the binding built.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Binding for view_custom_toolbar. */
public final class ViewCustomToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout toolbarCenterContainerView;

  @NonNull
  public final FrameLayout toolbarLeftContainerView;

  @NonNull
  public final FrameLayout toolbarRightContainerView;

  private ViewCustomToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout toolbarCenterContainerView, @NonNull FrameLayout toolbarLeftContainerView, @NonNull FrameLayout toolbarRightContainerView) {
    this.rootView = rootView;
    this.toolbarCenterContainerView = toolbarCenterContainerView;
    this.toolbarLeftContainerView = toolbarLeftContainerView;
    this.toolbarRightContainerView = toolbarRightContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params only; the addView below keeps the inflated root
    // as the value bind receives.
    View root = inflater.inflate(R.layout.view_custom_toolbar, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.toolbar_center_container_view;
      FrameLayout toolbarCenterContainerView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCenterContainerView == null) {
        break missingId;
      }

      // Reached only when the center slot was found; a layout missing both left and right reports
      // left.
      id = R.id.toolbar_left_container_view;
      FrameLayout toolbarLeftContainerView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeftContainerView == null) {
        break missingId;
      }

      id = R.id.toolbar_right_container_view;
      FrameLayout toolbarRightContainerView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightContainerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewCustomToolbarBinding((ConstraintLayout) rootView, toolbarCenterContainerView, toolbarLeftContainerView, toolbarRightContainerView);
    }
    // id holds the last lookup tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
