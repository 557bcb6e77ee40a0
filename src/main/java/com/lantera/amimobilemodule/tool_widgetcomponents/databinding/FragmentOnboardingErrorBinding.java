/*
 * Binds fragment_onboarding_error: an error button, an error description text and a toolbar under
 * a ConstraintLayout root. Both inflate overloads funnel into bind, which looks each view up by id
 * in the order button, description, toolbar; the first lookup that returns null ends the search
 * and the method throws a NullPointerException naming that id, otherwise all three go into the
 * private constructor.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomButton;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

/** Binding for fragment_onboarding_error. */
public final class FragmentOnboardingErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton errorButton;

  @NonNull
  public final CustomTextView errorDescription;

  @NonNull
  public final CustomToolbar toolbarView;

  /**
   * Only bind calls this, after checking that none of the three views is null.
   */
  private FragmentOnboardingErrorBinding(@NonNull ConstraintLayout rootView, @NonNull CustomButton errorButton, @NonNull CustomTextView errorDescription, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.errorButton = errorButton;
    this.errorDescription = errorDescription;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view the layout's root,
    // which bind requires, while still sizing it from the parent's layout params.
    View root = inflater.inflate(R.layout.fragment_onboarding_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.error_button;
      CustomButton errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.error_description;
      CustomTextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout this cast throws ClassCastException rather than the
      // missing-view error.
      return new FragmentOnboardingErrorBinding((ConstraintLayout) rootView, errorButton, errorDescription, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
