/*
 * Wraps the design_navigation_item layout, whose root is a NavigationMenuItemView from the
 * Material library. The binding exposes only that root and has no child fields, so bind does no id
 * lookups.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.internal.NavigationMenuItemView;
import com.peldeto.mym.R;

public final class DesignNavigationItemBinding implements ViewBinding {
  @NonNull
  private final NavigationMenuItemView rootView;

  private DesignNavigationItemBinding(@NonNull NavigationMenuItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NavigationMenuItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.design_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignNavigationItemBinding bind(@NonNull View rootView) {
    // A null root is rejected by name here because, with no child lookups, nothing else would
    // check it before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a NavigationMenuItemView.
    return new DesignNavigationItemBinding((NavigationMenuItemView) rootView);
  }
}
