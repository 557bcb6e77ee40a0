/*
 * Builds and holds the main tabbed screen, whose root is a DrawerLayout containing an app bar,
 * toolbar, tabs, a view pager, a progress bar and a current-car header. inflate creates the tree
 * from R.layout.activity_tab_main and passes the root to bind. bind takes the root itself as one
 * field and looks up eleven child views by id. It then stores all of them in an instance whose
 * fields never change. A missing child causes a NullPointerException naming that id, so a returned
 * instance has all twelve views.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.peldeto.mym.R;
import com.peldeto.mym.view.BlockableViewPager;
import com.peldeto.mym.view.ControllableAppBarLayout;
import com.peldeto.mym.view.CustomTextView;

public final class ActivityTabMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Holds the same object as rootView. bind fills it by casting the root, not by a child lookup,
   * so no missing-view check applies to it.
   */
  @NonNull
  public final DrawerLayout DrawerLayout;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final RelativeLayout containerCurrentCar;

  @NonNull
  public final FrameLayout containerToolbarCabExtended;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView rockseLogoIv;

  @NonNull
  public final ControllableAppBarLayout tabanimAppbar;

  @NonNull
  public final CoordinatorLayout tabanimMaincontent;

  @NonNull
  public final TabLayout tabanimTabs;

  @NonNull
  public final Toolbar tabanimToolbar;

  @NonNull
  public final BlockableViewPager tabanimViewpager;

  @NonNull
  public final CustomTextView textCarName;

  private ActivityTabMainBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout DrawerLayout, @NonNull ImageView arrowIcon,
      @NonNull RelativeLayout containerCurrentCar,
      @NonNull FrameLayout containerToolbarCabExtended, @NonNull ProgressBar progressBar,
      @NonNull ImageView rockseLogoIv, @NonNull ControllableAppBarLayout tabanimAppbar,
      @NonNull CoordinatorLayout tabanimMaincontent, @NonNull TabLayout tabanimTabs,
      @NonNull Toolbar tabanimToolbar, @NonNull BlockableViewPager tabanimViewpager,
      @NonNull CustomTextView textCarName) {
    this.rootView = rootView;
    this.DrawerLayout = DrawerLayout;
    this.arrowIcon = arrowIcon;
    this.containerCurrentCar = containerCurrentCar;
    this.containerToolbarCabExtended = containerToolbarCabExtended;
    this.progressBar = progressBar;
    this.rockseLogoIv = rockseLogoIv;
    this.tabanimAppbar = tabanimAppbar;
    this.tabanimMaincontent = tabanimMaincontent;
    this.tabanimTabs = tabanimTabs;
    this.tabanimToolbar = tabanimToolbar;
    this.tabanimViewpager = tabanimViewpager;
    this.textCarName = textCarName;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full inflate with a null parent and false. The caller must attach the returned
    // root, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned and bound. When
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_tab_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break exits this labeled block straight to the throw below. Because id is assigned before
    // each lookup, the message names exactly the view that was not found. For example, if
    // tabanim_tabs is absent, the earlier views were found, and id equals R.id.tabanim_tabs.
    missingId: {
      // The cast runs before any lookup. A root that is not a DrawerLayout therefore fails with
      // ClassCastException instead of a missing-view message.
      DrawerLayout DrawerLayout = (DrawerLayout) rootView;

      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.containerCurrentCar;
      RelativeLayout containerCurrentCar = ViewBindings.findChildViewById(rootView, id);
      if (containerCurrentCar == null) {
        break missingId;
      }

      id = R.id.container_toolbar_cab_extended;
      FrameLayout containerToolbarCabExtended = ViewBindings.findChildViewById(rootView, id);
      if (containerToolbarCabExtended == null) {
        break missingId;
      }

      // The progress bar id comes from a different R class. Only its integer value matters, and it
      // must match an id in this layout.
      id = com.peldeto.mym.myopel.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rockse_logo_iv;
      ImageView rockseLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (rockseLogoIv == null) {
        break missingId;
      }

      id = R.id.tabanim_appbar;
      ControllableAppBarLayout tabanimAppbar = ViewBindings.findChildViewById(rootView, id);
      if (tabanimAppbar == null) {
        break missingId;
      }

      id = R.id.tabanim_maincontent;
      CoordinatorLayout tabanimMaincontent = ViewBindings.findChildViewById(rootView, id);
      if (tabanimMaincontent == null) {
        break missingId;
      }

      id = R.id.tabanim_tabs;
      TabLayout tabanimTabs = ViewBindings.findChildViewById(rootView, id);
      if (tabanimTabs == null) {
        break missingId;
      }

      id = R.id.tabanim_toolbar;
      Toolbar tabanimToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tabanimToolbar == null) {
        break missingId;
      }

      id = R.id.tabanim_viewpager;
      BlockableViewPager tabanimViewpager = ViewBindings.findChildViewById(rootView, id);
      if (tabanimViewpager == null) {
        break missingId;
      }

      id = R.id.textCarName;
      CustomTextView textCarName = ViewBindings.findChildViewById(rootView, id);
      if (textCarName == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null views. rootView is cast again here,
      // so the root is passed to both the rootView and DrawerLayout parameters.
      return new ActivityTabMainBinding((DrawerLayout) rootView, DrawerLayout, arrowIcon,
          containerCurrentCar, containerToolbarCabExtended, progressBar, rockseLogoIv, tabanimAppbar,
          tabanimMaincontent, tabanimTabs, tabanimToolbar, tabanimViewpager, textCarName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
