/*
 * Maps the fragment_onboarding_step_sort_radios layout onto typed fields: a confirm CustomButton,
 * a RecyclerView list and a CustomToolbar inside a LinearLayout root. Inflating goes through
 * inflate, which passes the new tree to bind. bind checks each child in turn and either returns a
 * fully populated holder or throws for the first missing ID. getRoot returns the LinearLayout.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_radioplayerweb.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomButton;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentOnboardingStepSortRadiosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton confirmButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CustomToolbar toolbarView;

  /**
   * Instances come only from bind, once each child has been found, so none of the fields can be
   * null.
   */
  private FragmentOnboardingStepSortRadiosBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton confirmButton, @NonNull RecyclerView list,
      @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.list = list;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingStepSortRadiosBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingStepSortRadiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the layout root, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.fragment_onboarding_step_sort_radios, parent, false);
    if (attachToParent) {
      // A true attachToParent together with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingStepSortRadiosBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported.
    int id;
    // Each lookup overwrites id before it runs, so when a break exits this block, id identifies
    // exactly the view that was not found. For example, if list is missing, toolbarView is never
    // looked up.
    missingId: {
      id = R.id.confirm_button;
      CustomButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The cast fails if the view passed to bind is not a LinearLayout.
      return new FragmentOnboardingStepSortRadiosBinding((LinearLayout) rootView, confirmButton,
          list, toolbarView);
    }
    // Builds the error from the resource name of the stored ID rather than from the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
