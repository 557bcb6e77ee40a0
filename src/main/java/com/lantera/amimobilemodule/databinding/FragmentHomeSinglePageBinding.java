/*
 * Holds the buttonRecyclerView RecyclerView and the homeModulesContainerView LinearLayout of the
 * fragment_home_single_page layout. Unlike the other holders, its root is typed as plain View, so
 * bind accepts any root type and never casts it. Otherwise inflate and bind follow the same steps:
 * inflate, look up each child, then return or throw.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;

public final class FragmentHomeSinglePageBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, so getRoot returns a plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView buttonRecyclerView;

  @NonNull
  public final LinearLayout homeModulesContainerView;

  private FragmentHomeSinglePageBinding(@NonNull View rootView,
      @NonNull RecyclerView buttonRecyclerView,
      @NonNull LinearLayout homeModulesContainerView) {
    this.rootView = rootView;
    this.buttonRecyclerView = buttonRecyclerView;
    this.homeModulesContainerView = homeModulesContainerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeSinglePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeSinglePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_single_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeSinglePageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Both children must be found; if buttonRecyclerView is missing, the LinearLayout is never
    // looked up and the message names buttonRecyclerView.
    missingId: {
      id = R.id.buttonRecyclerView;
      RecyclerView buttonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecyclerView == null) {
        break missingId;
      }

      id = R.id.homeModulesContainerView;
      LinearLayout homeModulesContainerView = ViewBindings.findChildViewById(rootView, id);
      if (homeModulesContainerView == null) {
        break missingId;
      }

      // No cast here: rootView is stored exactly as passed in.
      return new FragmentHomeSinglePageBinding(rootView, buttonRecyclerView,
          homeModulesContainerView);
    }
    // Throws NullPointerException, an unchecked exception, so callers are not forced to catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
