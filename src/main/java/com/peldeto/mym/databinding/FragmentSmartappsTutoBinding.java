/*
 * Holds typed references to the views of the fragment_smartapps_tuto layout, under a FrameLayout
 * root: a finish text, next and previous ImageViews, an IconPageIndicator and an RtlViewPager.
 * inflate builds the tree and passes its root to bind. bind resolves five ids in order, throws on
 * the first one missing, and otherwise creates the binding.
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

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;
import com.viewpagerindicator.IconPageIndicator;

public final class FragmentSmartappsTutoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView btnFinish;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final IconPageIndicator pagerIndicator;

  @NonNull
  public final RtlViewPager viewPager;

  /**
   * Parameter order matches the order of the bind lookups, and bind has already checked each
   * argument for null.
   */
  private FragmentSmartappsTutoBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView btnFinish, @NonNull ImageView btnNext, @NonNull ImageView btnPrevious,
      @NonNull IconPageIndicator pagerIndicator, @NonNull RtlViewPager viewPager) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.pagerIndicator = pagerIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartappsTutoBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, so the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartappsTutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value equal to the layout root, and the manual addView
    // attaches it. A true attachToParent with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.fragment_smartapps_tuto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartappsTutoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.ViewIds.btn_finish;
      CustomTextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      // Here btn_next is bound as an ImageView, while the info layout binds the same id as a
      // CustomButton. findChildViewById returns the declared type, so a view of another type fails
      // on this assignment.
      id = com.peldeto.mym.myopel.R.ViewIds.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.btn_previous;
      ImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.pager_indicator;
      IconPageIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.viewPager;
      RtlViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a FrameLayout throws
      // ClassCastException only after all five lookups pass.
      return new FragmentSmartappsTutoBinding((FrameLayout) rootView, btnFinish, btnNext,
          btnPrevious, pagerIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
