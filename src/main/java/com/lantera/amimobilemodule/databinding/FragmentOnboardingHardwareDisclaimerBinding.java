/*
 * Holds typed references to the fragment_onboarding_hardware_disclaimer layout: a custom button,
 * an AppCompatCheckBox, a custom text view and a custom toolbar under a ConstraintLayout root.
 * inflate builds the view tree, and bind looks up the four children in turn. bind returns a holder
 * with every field set, or throws with the resource name of the first absent view.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomButton;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentOnboardingHardwareDisclaimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.disclaimer_button; the layout ids use underscores while the fields use camel
   * case.
   */
  @NonNull
  public final CustomButton disclaimerButton;

  /**
   * The view with id disclaimer_checkbox must be an AppCompatCheckBox or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox disclaimerCheckbox;

  @NonNull
  public final CustomTextView disclaimerDescription;

  @NonNull
  public final CustomToolbar toolbarView;

  /**
   * Only bind calls this, with four views it has already null-checked.
   */
  private FragmentOnboardingHardwareDisclaimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton disclaimerButton, @NonNull AppCompatCheckBox disclaimerCheckbox,
      @NonNull CustomTextView disclaimerDescription, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.disclaimerButton = disclaimerButton;
    this.disclaimerCheckbox = disclaimerCheckbox;
    this.disclaimerDescription = disclaimerDescription;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingHardwareDisclaimerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingHardwareDisclaimerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the attachToParent flag is applied below through addView
    // instead.
    View root = inflater.inflate(R.layout.fragment_onboarding_hardware_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingHardwareDisclaimerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order is button, checkbox, description, toolbar; if the checkbox and toolbar are both
    // missing, the message names disclaimer_checkbox.
    missingId: {
      id = R.id.disclaimer_button;
      CustomButton disclaimerButton = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerButton == null) {
        break missingId;
      }

      id = R.id.disclaimer_checkbox;
      AppCompatCheckBox disclaimerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerCheckbox == null) {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentOnboardingHardwareDisclaimerBinding((ConstraintLayout) rootView,
          disclaimerButton, disclaimerCheckbox, disclaimerDescription, toolbarView);
    }
    // Only reached through a break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
