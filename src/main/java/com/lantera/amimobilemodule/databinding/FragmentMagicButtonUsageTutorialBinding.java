/*
 * Holds typed references to the fragment_magic_button_usage_tutorial layout: a custom button, a
 * divider, a ViewPager2 pager, a TabLayout and a custom toolbar, all under a ConstraintLayout
 * root. It has the same fields and lookup order as FragmentHomeButtonTutorialBinding but inflates
 * a different layout. bind returns a holder only when all five children are found.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomButton;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentMagicButtonUsageTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null for the life of the holder, since bind rejects a missing button.
   */
  @NonNull
  public final CustomButton button;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomToolbar toolbarView;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private FragmentMagicButtonUsageTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton button, @NonNull View divider, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.button = button;
    this.divider = divider;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMagicButtonUsageTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagicButtonUsageTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_magic_button_usage_tutorial, parent, false);
    // When attachToParent is true, parent must not be null. The view is attached first and bound
    // second, so a failing bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagicButtonUsageTutorialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run button, divider, pager, tabLayout, toolbarView; the exception names the earliest
    // missing one in that order, even if later ones are also absent.
    missingId: {
      id = R.id.button;
      CustomButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; a different root type throws ClassCastException
      // here.
      return new FragmentMagicButtonUsageTutorialBinding((ConstraintLayout) rootView, button,
          divider, pager, tabLayout, toolbarView);
    }
    // For example, a missing tabLayout puts the resource name of R.id.tabLayout in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
