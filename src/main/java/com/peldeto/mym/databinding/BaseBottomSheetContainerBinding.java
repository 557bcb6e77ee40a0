/*
 * Binds a bottom-sheet container layout whose ConstraintLayout root holds an anchor view and a
 * FrameLayout sheet container. The inflate overloads inflate the layout and delegate to bind,
 * which can also wrap an existing root. bind looks up the anchor and then the container, and
 * throws with the resource name of the first view not found.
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
import com.peldeto.mym.R.ViewIds;

public final class BaseBottomSheetContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the lookup succeeds whatever widget type carries anchor_scroller. Only
   * its presence is required.
   */
  @NonNull
  public final View anchorScroller;

  @NonNull
  public final FrameLayout bottomSheetContainer;

  /**
   * Private, reached only from bind once both views are non-null.
   */
  private BaseBottomSheetContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchorScroller, @NonNull FrameLayout bottomSheetContainer) {
    this.rootView = rootView;
    this.anchorScroller = anchorScroller;
    this.bottomSheetContainer = bottomSheetContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation guarantees bind receives the layout's own root. The manual addView
    // applies attachToParent and needs a non-null parent.
    View root = inflater.inflate(R.layout.base_bottom_sheet_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBottomSheetContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // anchor_scroller is resolved before bottom_sheet_container. id is updated ahead of each
    // search, so a break leaves it naming exactly the view that was missing.
    missingId: {
      id = ViewIds.anchor_scroller;
      View anchorScroller = ViewBindings.findChildViewById(rootView, id);
      if (anchorScroller == null) {
        break missingId;
      }

      id = ViewIds.bottom_sheet_container;
      FrameLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      // Cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new BaseBottomSheetContainerBinding((ConstraintLayout) rootView, anchorScroller,
          bottomSheetContainer);
    }
    // Turns the failing id into a resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
