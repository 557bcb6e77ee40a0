/*
 * Holds typed references to the fragment_onboarding_step_multiple_apps layout: a confirm button, a
 * FragmentContainerView for a nested fragment, a RecyclerView and a custom toolbar, under a
 * LinearLayout root. Both inflate overloads end in bind. bind finds the four children by id in a
 * set order and returns the holder, or throws naming the first one missing.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomButton;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentOnboardingStepMultipleAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton confirmButton;

  /**
   * Only the container view is held; this class places no fragment in it.
   */
  @NonNull
  public final FragmentContainerView nestedFragmentContainerView;

  @NonNull
  public final RecyclerView stepperContainerRecyclerView;

  @NonNull
  public final CustomToolbar toolbarView;

  /**
   * Private; bind passes in only views it has found.
   */
  private FragmentOnboardingStepMultipleAppsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton confirmButton,
      @NonNull FragmentContainerView nestedFragmentContainerView,
      @NonNull RecyclerView stepperContainerRecyclerView, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.nestedFragmentContainerView = nestedFragmentContainerView;
    this.stepperContainerRecyclerView = stepperContainerRecyclerView;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that inflate created or that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingStepMultipleAppsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingStepMultipleAppsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_step_multiple_apps, parent, false);
    // parent.addView is called only when asked and needs a non-null parent; it happens before bind
    // checks the children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingStepMultipleAppsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order is confirm_button, nestedFragmentContainerView, stepperContainerRecyclerView,
    // toolbarView. For example, a missing RecyclerView leaves id as
    // R.id.stepperContainerRecyclerView and skips the toolbar lookup.
    missingId: {
      id = R.id.confirm_button;
      CustomButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.nestedFragmentContainerView;
      FragmentContainerView nestedFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (nestedFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.stepperContainerRecyclerView;
      RecyclerView stepperContainerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stepperContainerRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // Succeeds only when the root is a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new FragmentOnboardingStepMultipleAppsBinding((LinearLayout) rootView, confirmButton,
          nestedFragmentContainerView, stepperContainerRecyclerView, toolbarView);
    }
    // Reached only when a lookup failed; the NullPointerException ends bind, so no holder is
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
