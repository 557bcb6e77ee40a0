/*
 * Binds the onboarding stepper item layout, keeping its LinearLayout root, the step title label
 * and the StepperView in final fields. bind finds the two children by id in a fixed order and
 * builds the binding only if both exist; otherwise it throws with the missing id's name. The
 * inflate overloads build the tree and funnel into bind.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.stepper.StepperView;

public final class ViewItemOnbordingStepperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView onboardingStepTitleLabelView;

  @NonNull
  public final StepperView onboardingStepperView;

  private ViewItemOnbordingStepperBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView onboardingStepTitleLabelView,
      @NonNull StepperView onboardingStepperView) {
    this.rootView = rootView;
    this.onboardingStepTitleLabelView = onboardingStepTitleLabelView;
    this.onboardingStepperView = onboardingStepperView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemOnbordingStepperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemOnbordingStepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params for that parent's
    // type without adding it. The addView below adds it only on request, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.view_item_onbording_stepper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemOnbordingStepperBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The title label is checked before the stepper, so when both are absent the exception names
    // onboardingStepTitleLabelView.
    missingId: {
      id = R.id.onboardingStepTitleLabelView;
      CustomTextView onboardingStepTitleLabelView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStepTitleLabelView == null) {
        break missingId;
      }

      id = R.id.onboardingStepperView;
      // findChildViewById is generic, so the result takes its StepperView type from the local
      // variable. A view with this id but of another type would throw ClassCastException here.
      StepperView onboardingStepperView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStepperView == null) {
        break missingId;
      }

      return new ViewItemOnbordingStepperBinding((LinearLayout) rootView,
          onboardingStepTitleLabelView, onboardingStepperView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
