/*
 * Binds the guide screen layout: a ViewPager, an IconPageIndicator, previous and next image views
 * and a close text, all under a FrameLayout root. inflate builds the view tree and passes it to
 * bind. bind resolves the five children in a fixed order and returns an immutable holder, or
 * throws with the resource name of the first missing child. Each of the five ids is read from the
 * FlavorViewIds class.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;
import com.viewpagerindicator.IconPageIndicator;

public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final IconPageIndicator pagerIndicator;

  @NonNull
  public final CustomTextView txtTutoClose;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Reached only from bind with five non-null children, so the fields need no null checks later.
   */
  private FragmentGuideBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnNext,
      @NonNull ImageView btnPrevious, @NonNull IconPageIndicator pagerIndicator,
      @NonNull CustomTextView txtTutoClose, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.pagerIndicator = pagerIndicator;
    this.txtTutoClose = txtTutoClose;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached, parentless inflation; it delegates to the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the FrameLayout root itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since it is dereferenced only on this
      // path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Each assignment to id precedes its lookup, so a break leaves id holding the id of the
      // failed search.
      id = com.peldeto.mym.myopel.R.FlavorViewIds.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.FlavorViewIds.btn_previous;
      ImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.FlavorViewIds.pager_indicator;
      IconPageIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.FlavorViewIds.txt_tuto_close;
      CustomTextView txtTutoClose = ViewBindings.findChildViewById(rootView, id);
      if (txtTutoClose == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.FlavorViewIds.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to FrameLayout comes after every lookup, so a root of another type fails with
      // ClassCastException only once all children are present.
      return new FragmentGuideBinding((FrameLayout) rootView, btnNext, btnPrevious, pagerIndicator,
          txtTutoClose, viewPager);
    }
    // A missing child ends up here with id still set, and the thrown message carries its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
