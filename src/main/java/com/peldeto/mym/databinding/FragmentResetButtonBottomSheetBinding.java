/*
 * Gives typed access to the views of the fragment_reset_button_bottom_sheet layout. inflate builds
 * the view tree and passes it to bind. bind casts the root, looks up each required child by id,
 * and either returns a binding or throws, naming the first id it could not find.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class FragmentResetButtonBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the same object as rootView, because the layout's root is itself this view; bind gets
   * it by cast, not by lookup.
   */
  @NonNull
  public final CoordinatorLayout fragmentResetButtonBottomSheet;

  @NonNull
  public final FrameLayout resetButtonFrameLayout;

  @NonNull
  public final View viewSeparator;

  private FragmentResetButtonBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout fragmentResetButtonBottomSheet,
      @NonNull FrameLayout resetButtonFrameLayout, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.fragmentResetButtonBottomSheet = fragmentResetButtonBottomSheet;
    this.resetButtonFrameLayout = resetButtonFrameLayout;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetButtonBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetButtonBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given, so the parent only supplies layout params and
    // addView does the attaching. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_reset_button_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetButtonBottomSheetBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // before missing ids are checked.
    CoordinatorLayout fragmentResetButtonBottomSheet = (CoordinatorLayout) rootView;

    int id;
    // Each break leaves id holding the id that just failed. If both children are absent, the
    // message names reset_button_frame_layout.
    missingId: {
      id = R.id.reset_button_frame_layout;
      FrameLayout resetButtonFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetButtonFrameLayout == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new FragmentResetButtonBottomSheetBinding((CoordinatorLayout) rootView,
          fragmentResetButtonBottomSheet, resetButtonFrameLayout, viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
