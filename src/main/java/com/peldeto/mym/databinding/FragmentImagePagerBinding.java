/*
 * Binds a layout holding a frame container, a page indicator and an RtlViewPager, all under a
 * RelativeLayout root. Callers inflate through inflate or pass an existing root to bind. bind
 * finds the three views in the order framelayout, pagerIndicator, viewPager, stops at the first
 * that is absent, and throws with its resource name. The binding only holds references: nothing
 * here connects the indicator to the pager or sets an adapter.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.peldeto.mym.R;
import com.viewpagerindicator.IconPageIndicator;

/** A view binding for {@link R.layout#fragment_image_pager} layout file. */
public final class FragmentImagePagerBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind casts to RelativeLayout only after all three
   * lookups pass.
   */
  @NonNull
  private final RelativeLayout rootView;

  /** A view of the layout. */
  @NonNull public final FrameLayout framelayout;
  /** A view of the layout. */
  @NonNull public final IconPageIndicator pagerIndicator;
  /** A view of the layout. */
  @NonNull public final RtlViewPager viewPager;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private FragmentImagePagerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout framelayout, @NonNull IconPageIndicator pagerIndicator,
      @NonNull RtlViewPager viewPager) {
    this.rootView = rootView;
    this.framelayout = framelayout;
    this.pagerIndicator = pagerIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root rather than the parent, so bind searches the right
    // tree. The parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_image_pager, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagePagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.framelayout;
      // A null result means no FrameLayout id under the root. The break jumps to the throw, and
      // the later ids are not searched.
      FrameLayout framelayout = ViewBindings.findChildViewById(rootView, id);
      if (framelayout == null) {
        break missingId;
      }

      // This id and viewPager's come from com.peldeto.mym.myopel.R, unlike framelayout's. id holds
      // whichever was last searched.
      id = com.peldeto.mym.myopel.R.id.pager_indicator;
      IconPageIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.viewPager;
      // The typed local means a view under this id that is not an RtlViewPager throws
      // ClassCastException here, instead of being reported as missing.
      RtlViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three views exist. The root cast can still throw if the layout root
      // is not a RelativeLayout.
      return new FragmentImagePagerBinding((RelativeLayout) rootView, framelayout, pagerIndicator,
          viewPager);
    }
    // For example, if framelayout and pager_indicator are found but viewPager is not, id holds the
    // viewPager value from com.peldeto.mym.myopel.R, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
