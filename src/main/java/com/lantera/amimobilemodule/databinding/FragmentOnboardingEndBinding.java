/*
 * Holds the fragment_onboarding_end layout's ConstraintLayout root, its CustomButton confirmButton
 * and its CustomToolbar toolbarView. inflate turns the layout resource into views and passes the
 * root to bind. bind looks up confirm_button and then toolbarView, returning a binding when both
 * exist and otherwise throwing a NullPointerException that names the first missing ID.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.lantera.amimobilemodule.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomButton;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

/** Binding for fragment_onboarding_end. */
public final class FragmentOnboardingEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton confirmButton;

  @NonNull
  public final CustomToolbar toolbarView;

  /**
   * Only bind calls this, so both children are known to be present whenever a binding exists.
   */
  private FragmentOnboardingEndBinding(@NonNull ConstraintLayout rootView, @NonNull CustomButton confirmButton, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, when given, sets the layout params, and the explicit
    // addView below attaches only if attachToParent is true and needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_onboarding_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingEndBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.confirm_button;
      CustomButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      return new FragmentOnboardingEndBinding((ConstraintLayout) rootView, confirmButton, toolbarView);
    }
    // getResourceName gives the full name of the missing ID, of the form package:id/confirm_button
    // with the app's package first, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
