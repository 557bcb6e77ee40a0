/*
 * Wraps the fragment_onboarding_disclaimer layout, whose root is a ConstraintLayout, and exposes
 * its CustomButton, CustomTextView and CustomToolbar children as non-null fields. Either inflate
 * overload inflates the layout and calls bind. bind looks up the button, the description and the
 * toolbar in that order and returns a binding only when all three exist. On the first missing
 * child it stops and throws a NullPointerException carrying that child's resource name.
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
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

/** Binding for fragment_onboarding_disclaimer. */
public final class FragmentOnboardingDisclaimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton disclaimerButton;

  @NonNull
  public final CustomTextView disclaimerDescription;

  @NonNull
  public final CustomToolbar toolbarView;

  private FragmentOnboardingDisclaimerBinding(@NonNull ConstraintLayout rootView, @NonNull CustomButton disclaimerButton, @NonNull CustomTextView disclaimerDescription, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.disclaimerButton = disclaimerButton;
    this.disclaimerDescription = disclaimerDescription;
    this.toolbarView = toolbarView;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater only borrows parent for layout params; a requested attach
    // runs on the next lines and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_onboarding_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingDisclaimerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported.
    int id;
    // When disclaimer_button is missing, the lookups of the description and toolbar never run and
    // the message names only disclaimer_button.
    missingId: {
      id = R.id.disclaimer_button;
      CustomButton disclaimerButton = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerButton == null) {
        break missingId;
      }

      id = R.id.disclaimer_description;
      CustomTextView disclaimerDescription = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerDescription == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, and runs only
      // after all three lookups succeed.
      return new FragmentOnboardingDisclaimerBinding((ConstraintLayout) rootView, disclaimerButton, disclaimerDescription, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
