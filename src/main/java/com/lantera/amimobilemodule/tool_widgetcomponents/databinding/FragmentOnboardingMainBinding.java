/*
 * Binds the onboarding main fragment layout: a LinearLayout root holding one FragmentContainerView
 * for nested fragments. Callers inflate it, optionally adding it to a parent, or bind an existing
 * root, and the binding exists only if that container is found.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;

public final class FragmentOnboardingMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView nestedFragmentContainerView;

  private FragmentOnboardingMainBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView nestedFragmentContainerView) {
    this.rootView = rootView;
    this.nestedFragmentContainerView = nestedFragmentContainerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingMainBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent and never attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_main, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingMainBinding bind(@NonNull View rootView) {
    // With a single child, a direct null check throws at once; there is no labeled block to break
    // out of.
    int id = R.id.nestedFragmentContainerView;
    FragmentContainerView nestedFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
    if (nestedFragmentContainerView == null) {
      // The message ends in the container's resource name, of the form
      // package:id/nestedFragmentContainerView.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new FragmentOnboardingMainBinding((LinearLayout) rootView, nestedFragmentContainerView);
  }
}
