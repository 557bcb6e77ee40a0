/*
 * Binds the nested FragmentContainerView of an inflated magic button main screen, whose root is a
 * FrameLayout; the layout and ID come from the feature_magicbutton module's R class. inflate hands
 * the tree to bind, which finds the container, casts the root and builds the binding, or throws a
 * NullPointerException with the container's resource name.
 */
package com.lantera.amimobilemodule.feature_magicbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.lantera.amimobilemodule.feature_magicbutton.R;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentContainerView;

/** Binding for fragment_magic_button_main. */
public final class FragmentMagicButtonMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView nestedFragmentContainerView;

  private FragmentMagicButtonMainBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView nestedFragmentContainerView) {
    this.rootView = rootView;
    this.nestedFragmentContainerView = nestedFragmentContainerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMagicButtonMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagicButtonMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_magic_button_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagicButtonMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.nestedFragmentContainerView;
      FragmentContainerView nestedFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (nestedFragmentContainerView == null) {
        break missingId;
      }

      // Casting a root that is not a FrameLayout throws ClassCastException.
      return new FragmentMagicButtonMainBinding((FrameLayout) rootView, nestedFragmentContainerView);
    }
    // Only one ID is checked, so any failure names nestedFragmentContainerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
