/*
 * Binds the calendar tutorial screen: a ConstraintLayout root holding a custom button, a divider,
 * a ViewPager2, a TabLayout and a custom toolbar. Each inflate method inflates the layout and
 * hands the root to bind, which checks the five children in order. bind returns a binding only
 * when every one is present and otherwise throws naming the missing ID. Callers then reach the
 * pager, tabs and toolbar through the public final fields.
 */
package com.lantera.amimobilemodule.feature_calendar.databinding;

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
import com.lantera.amimobilemodule.feature_calendar.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomButton;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

/**
 * The private constructor means bind is the single source of instances, so each field refers to a
 * view that was actually found under the root.
 */
public final class FragmentCalendarTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private FragmentCalendarTutorialBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentCalendarTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the call return the tutorial root. Passing parent still
    // applies its layout params, and the root is then attached by hand only when attachToParent is
    // true. A null parent in that case throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_calendar_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarTutorialBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // The search order is button, divider, pager, tabLayout, toolbarView. The first lookup that
    // returns null leaves its ID in id and jumps past the return.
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

      // Throws ClassCastException if bind receives a root that is not a ConstraintLayout.
      return new FragmentCalendarTutorialBinding((ConstraintLayout) rootView, button, divider, pager,
          tabLayout, toolbarView);
    }
    // Only a break reaches here. For example, a layout without the tab strip gives a message whose
    // resource name ends in id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
