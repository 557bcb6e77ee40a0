/*
 * Binds the activity_tutorial_video layout: a ConstraintLayout root with a FrameLayout container
 * and a Toolbar. bind resolves the container through the myopel R class and the toolbar through
 * the app's own R class, in that order, and throws naming the first one missing.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class ActivityTutorialVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar toolbarList;

  private ActivityTutorialVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull Toolbar toolbarList) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbarList = toolbarList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_tutorial_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialVideoBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check jumps past the return to the exception, with id still set to the
    // failed lookup.
    missingId: {
      id = com.peldeto.mym.myopel.R.MyopelViewIds.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.ViewIds.toolbarList;
      Toolbar toolbarList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarList == null) {
        break missingId;
      }

      // Reached only when both views were found; the root cast fails if the layout's root is not a
      // ConstraintLayout.
      return new ActivityTutorialVideoBinding((ConstraintLayout) rootView, fragmentContainer,
          toolbarList);
    }
    // If toolbarList is absent, the message names the R.ViewIds.toolbarList resource, since the
    // container lookup had already passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
