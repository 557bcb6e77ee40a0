/*
 * Binds the fragment_mini_player_host layout, whose ConstraintLayout root holds two
 * FragmentContainerView children: one for the mini player and one for nested fragments. inflate
 * builds the tree and passes its root to bind, which fetches both containers by id and fails with
 * the name of the first one it cannot find.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_MusicSearchUI.R;

public final class FragmentMiniPlayerHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView miniPlayerContainerView;

  @NonNull
  public final FragmentContainerView nestedFragmentContainerView;

  /**
   * Reached only from bind once both containers have been found, so neither field is ever null.
   */
  private FragmentMiniPlayerHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView miniPlayerContainerView,
      @NonNull FragmentContainerView nestedFragmentContainerView) {
    this.rootView = rootView;
    this.miniPlayerContainerView = miniPlayerContainerView;
    this.nestedFragmentContainerView = nestedFragmentContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiniPlayerHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are dropped and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiniPlayerHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns this layout's root, never the parent.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_mini_player_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiniPlayerHostBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    // miniPlayerContainerView is checked first, so if both containers are absent, the error names
    // it rather than nestedFragmentContainerView.
    missingId: {
      id = R.id.miniPlayerContainerView;
      FragmentContainerView miniPlayerContainerView = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerContainerView == null) {
        break missingId;
      }

      id = R.id.nestedFragmentContainerView;
      FragmentContainerView nestedFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (nestedFragmentContainerView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentMiniPlayerHostBinding((ConstraintLayout) rootView, miniPlayerContainerView,
          nestedFragmentContainerView);
    }
    // The resource name has package:id/entry form, for example ending in
    // ":id/nestedFragmentContainerView" when only the second container is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
