/*
 * Gives typed, non-null access to the views of the fragment_app_tuto layout: a FrameLayout root
 * holding an RtlViewPager, an IconPageIndicator, three ImageViews and a CustomTextView. Both
 * inflate overloads build the view tree and then call bind. bind resolves every child by ID and
 * either constructs the binding or throws, naming the first absent ID. The fields are final and
 * never refreshed, so a binding only describes the tree it was built from.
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

public final class FragmentAppTutoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView btnFinish;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final IconPageIndicator pagerIndicator;

  @NonNull
  public final RtlViewPager viewPager;

  private FragmentAppTutoBinding(@NonNull FrameLayout rootView, @NonNull CustomTextView btnFinish,
      @NonNull ImageView btnNext, @NonNull ImageView btnPrevious, @NonNull ImageView closeIcon,
      @NonNull IconPageIndicator pagerIndicator, @NonNull RtlViewPager viewPager) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.closeIcon = closeIcon;
    this.pagerIndicator = pagerIndicator;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same root that bind received, typed as FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppTutoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no container-derived layout params are applied, and the root is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppTutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params. Attaching
    // happens separately below, so when attachToParent is true the parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_app_tuto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppTutoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Each step stores the ID in id before its lookup, so on a break the code after the block
      // resolves the ID that was actually missing. btn_finish comes from ViewIds, while the other
      // five IDs come from MyopelViewIds.
      id = R.ViewIds.btn_finish;
      // The lookup's result type is inferred from the variable. A view that has this ID but is of
      // another class fails here with ClassCastException rather than coming back null.
      CustomTextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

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

      id = com.peldeto.mym.myopel.R.MyopelViewIds.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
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

      // Reached only when all six lookups succeed. rootView must itself be a FrameLayout, or this
      // cast throws ClassCastException.
      return new FragmentAppTutoBinding((FrameLayout) rootView, btnFinish, btnNext, btnPrevious,
          closeIcon, pagerIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the full package:type/entry name, so the message identifies exactly
    // which ID was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
