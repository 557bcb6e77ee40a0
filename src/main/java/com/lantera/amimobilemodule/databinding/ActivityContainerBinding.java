/*
 * Binds the activity_container layout to typed fields: inflate builds the view tree and hands its
 * root to bind, which looks up the fragment container and the loading view by id and returns a
 * binding holding them, or throws if either is absent. The root is kept as a ConstraintLayout and
 * returned by getRoot.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.DialogLoadingBinding;

public final class ActivityContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * Wraps the found loading view in its own DialogLoadingBinding rather than exposing the raw
   * view.
   */
  @NonNull
  public final DialogLoadingBinding loadingView;

  private ActivityContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull DialogLoadingBinding loadingView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root; parent only
    // supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_container, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Any exception from DialogLoadingBinding.bind passes straight to the caller.
      DialogLoadingBinding binding = DialogLoadingBinding.bind(loadingView);

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityContainerBinding((ConstraintLayout) rootView, fragmentContainerView,
          binding);
    }
    // Ids are checked in order, so if both views are absent the message names
    // fragmentContainerView, the first one tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
