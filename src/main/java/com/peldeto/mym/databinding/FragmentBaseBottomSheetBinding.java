/*
 * Binds the layout fragment_base_bottom_sheet, rooted in a ConstraintLayout, exposing an anchor
 * view and a FrameLayout content container. inflate creates the tree and calls bind, which
 * resolves both children by id and throws if either is absent.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class FragmentBaseBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View anchorScroller;

  @NonNull
  public final FrameLayout contentLayout;

  private FragmentBaseBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchorScroller, @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.anchorScroller = anchorScroller;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; with attachToParent true it must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_base_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // anchor_scroller is looked up before contentLayout, so when both are absent the error names
      // anchor_scroller.
      id = R.ViewIds.anchor_scroller;
      View anchorScroller = ViewBindings.findChildViewById(rootView, id);
      if (anchorScroller == null) {
        break missingId;
      }

      id = R.ViewIds.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentBaseBottomSheetBinding((ConstraintLayout) rootView, anchorScroller,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
