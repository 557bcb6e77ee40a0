/*
 * Holds the views of the fragment_permission_tutorial layout: a LinearLayout root with a
 * RecyclerView and a CustomToolbar. inflate builds the tree and calls bind, which finds the
 * RecyclerView first and the toolbar second, returning an instance only when both exist and
 * throwing with the name of the first missing ID otherwise.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.lantera.amimobilemodule.R;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

/** Binding for fragment_permission_tutorial. */
public final class FragmentPermissionTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView permissionTutorialRecyclerView;

  @NonNull
  public final CustomToolbar toolbarView;

  /**
   * Private, so bind is the only caller and every argument has already been checked for null.
   */
  private FragmentPermissionTutorialBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView permissionTutorialRecyclerView, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.permissionTutorialRecyclerView = permissionTutorialRecyclerView;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to create layout params; attaching, if asked, is done below
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_permission_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionTutorialBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported.
    int id;
    // Labelled block: any break skips the return and falls through to the throw with id still set
    // to the failed lookup.
    missingId: {
      id = R.id.permission_tutorial_recycler_view;
      RecyclerView permissionTutorialRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (permissionTutorialRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      return new FragmentPermissionTutorialBinding((LinearLayout) rootView, permissionTutorialRecyclerView, toolbarView);
    }
    // If both children are absent, permission_tutorial_recycler_view is the one named, since it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
