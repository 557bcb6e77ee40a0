/*
 * Binds the trips tutorial layout, a ConstraintLayout holding a finish text button, next and
 * previous image buttons, an IconPageIndicator and an RtlViewPager. The inflate overloads and bind
 * share one path. bind looks up the five children in a fixed order and either builds the instance
 * or throws a NullPointerException naming the first missing id. The class only locates the views
 * and leaves all configuration to its callers.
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

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;
import com.viewpagerindicator.IconPageIndicator;

public final class FragmentTripsTutoRefactoBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView btnFinish;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrevious;

  /**
   * Page indicator from the viewpagerindicator library. bind only finds it, and nothing here
   * connects it to viewPager.
   */
  @NonNull
  public final IconPageIndicator pagerIndicator;

  /**
   * Pager from the rtlviewpager library. Like the indicator, it is only located here, and any
   * adapter or listener setup is left to the caller.
   */
  @NonNull
  public final RtlViewPager viewPager;

  private FragmentTripsTutoRefactoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView btnFinish, @NonNull ImageView btnNext,
      @NonNull ImageView btnPrevious, @NonNull IconPageIndicator pagerIndicator,
      @NonNull RtlViewPager viewPager) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.pagerIndicator = pagerIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripsTutoRefactoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripsTutoRefactoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the ConstraintLayout root itself. When
    // attachToParent is true, the parent, which must be non-null, receives the root afterwards.
    View root = inflater.inflate(R.layout.fragment_trips_tuto_refacto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripsTutoRefactoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If btn_finish is missing, the block exits before any of the later ids is checked.
      id = R.ViewIds.btn_finish;
      CustomTextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      // From here on, ids come from com.peldeto.mym.myopel.R.MyopelViewIds rather than R.ViewIds. The
      // layout must use these ids for the lookups to succeed.
      id = com.peldeto.mym.myopel.R.MyopelViewIds.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.btn_previous;
      ImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.pager_indicator;
      IconPageIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.viewPager;
      RtlViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after all lookups succeed, so a root of another type
      // throws ClassCastException here.
      return new FragmentTripsTutoRefactoBinding((ConstraintLayout) rootView, btnFinish, btnNext,
          btnPrevious, pagerIndicator, viewPager);
    }
    // id still holds the last attempted lookup, for example MyopelViewIds.pager_indicator if only
    // the indicator is missing. getResourceName turns that id into the name shown in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
