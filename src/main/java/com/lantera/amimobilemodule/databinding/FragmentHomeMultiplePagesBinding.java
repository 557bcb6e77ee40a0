/*
 * Holds typed references to the fragment_home_multiple_pages layout: the homePagerDotsView
 * TabLayout and the homePagerView ViewPager2, under a ConstraintLayout root. Every path to an
 * instance goes through bind, which requires both children to be present and throws naming the
 * first one it cannot find.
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

public final class FragmentHomeMultiplePagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final: callers read the views straight from these fields, and they never change
   * after construction.
   */
  @NonNull
  public final TabLayout homePagerDotsView;

  @NonNull
  public final ViewPager2 homePagerView;

  private FragmentHomeMultiplePagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout homePagerDotsView, @NonNull ViewPager2 homePagerView) {
    this.rootView = rootView;
    this.homePagerDotsView = homePagerDotsView;
    this.homePagerView = homePagerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMultiplePagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent, so nothing is attached and no parent
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMultiplePagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_multiple_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMultiplePagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order; if homePagerDotsView is missing, the break skips the
    // homePagerView lookup and id stays R.id.homePagerDotsView.
    missingId: {
      id = R.id.homePagerDotsView;
      TabLayout homePagerDotsView = ViewBindings.findChildViewById(rootView, id);
      if (homePagerDotsView == null) {
        break missingId;
      }

      id = R.id.homePagerView;
      ViewPager2 homePagerView = ViewBindings.findChildViewById(rootView, id);
      if (homePagerView == null) {
        break missingId;
      }

      return new FragmentHomeMultiplePagesBinding((ConstraintLayout) rootView, homePagerDotsView,
          homePagerView);
    }
    // getResourceName turns the int id into its full package:type/name form, so the message shows
    // a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
