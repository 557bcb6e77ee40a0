/*
 * Binds a ConstraintLayout variant of the guide screen layout. It looks up the same five
 * FlavorViewIds names as FragmentGuideBinding: next and previous image views, an
 * IconPageIndicator, a close text and a ViewPager. inflate produces the tree and passes it to
 * bind. bind resolves the children in that order and returns an immutable holder, or throws with
 * the name of the first one missing. Only the expected root type differs from
 * FragmentGuideBinding.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;
import com.viewpagerindicator.IconPageIndicator;

public final class FragmentGuideRefactoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so this variant cannot bind the
   * FrameLayout-rooted guide layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * Private and reached only from bind, which guarantees all five arguments are non-null.
   */
  private FragmentGuideRefactoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnNext, @NonNull ImageView btnPrevious,
      @NonNull IconPageIndicator pagerIndicator, @NonNull CustomTextView txtTutoClose,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.pagerIndicator = pagerIndicator;
    this.txtTutoClose = txtTutoClose;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideRefactoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideRefactoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the returned view is the layout root, which bind then searches.
    View root = inflater.inflate(R.layout.fragment_guide_refacto, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since only this branch uses
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideRefactoBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup first records its id, so a break reports exactly the view that failed; an
      // earlier success never masks a later miss.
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

      // The root cast runs only after all five views are found; a root of another type throws
      // ClassCastException instead of the missing-view exception.
      return new FragmentGuideRefactoBinding((ConstraintLayout) rootView, btnNext, btnPrevious,
          pagerIndicator, txtTutoClose, viewPager);
    }
    // Reached only through a break; if id has no resource name, getResourceName throws
    // Resources.NotFoundException before the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
