/*
 * Binds the tutorial screen layout, a ConstraintLayout root holding a button, a divider, a
 * ViewPager2, a TabLayout and a toolbar. inflate builds the view tree and delegates to bind, which
 * resolves the five children by id and fails fast with a NullPointerException naming the first
 * missing one. The holder only stores references: nothing here connects the pager to the tabs or
 * listens to the button.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding;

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
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomButton;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentSmartAudioTutorialBinding implements ViewBinding {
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

  private FragmentSmartAudioTutorialBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentSmartAudioTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers without a container, equivalent to inflate(inflater, null,
    // false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartAudioTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is the layout's own top view, not parent, because attachToRoot is false, and that is
    // the view bind expects to cast.
    View root = inflater.inflate(R.layout.fragment_smart_audio_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartAudioTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run button, divider, pager, tabLayout, toolbarView. If both pager and tabLayout are
    // missing, only pager is reported, because the block is left at the first failure.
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
      // The generic lookup is cast to the local's declared type. A view with id pager that is not
      // a ViewPager2 therefore fails here with ClassCastException instead of the missing-view
      // message.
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

      return new FragmentSmartAudioTutorialBinding((ConstraintLayout) rootView, button, divider,
          pager, tabLayout, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
