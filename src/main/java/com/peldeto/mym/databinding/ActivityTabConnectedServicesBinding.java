/*
 * Builds and holds the views of a screen with a tab strip, a divider and a ViewPager under an app
 * bar. inflate creates the tree from R.layout.activity_tab_connected_services and passes the root
 * to bind. bind looks up four child views by id in a fixed order and stores them with the root in
 * an instance whose fields never change. The first missing view stops the search and causes a
 * NullPointerException that names its resource, so a returned instance always has all four views.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.peldeto.mym.R;

public final class ActivityTabConnectedServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View dividerConnectedServices;

  @NonNull
  public final TabLayout tabConnectedServices;

  @NonNull
  public final ViewPager viewPager;

  private ActivityTabConnectedServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View dividerConnectedServices,
      @NonNull TabLayout tabConnectedServices, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.dividerConnectedServices = dividerConnectedServices;
    this.tabConnectedServices = tabConnectedServices;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabConnectedServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument inflate with a null parent and false. The returned root is then
    // unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabConnectedServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the root itself rather than the parent. The
    // root is added by hand only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_tab_connected_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabConnectedServicesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the throw. At that point id is the id of the first
    // lookup that returned null, and getResourceName turns it into the name shown in the message.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.divider_connected_services;
      View dividerConnectedServices = ViewBindings.findChildViewById(rootView, id);
      if (dividerConnectedServices == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.tab_connected_services;
      TabLayout tabConnectedServices = ViewBindings.findChildViewById(rootView, id);
      if (tabConnectedServices == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ActivityTabConnectedServicesBinding((ConstraintLayout) rootView, appBarLayout,
          dividerConnectedServices, tabConnectedServices, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
