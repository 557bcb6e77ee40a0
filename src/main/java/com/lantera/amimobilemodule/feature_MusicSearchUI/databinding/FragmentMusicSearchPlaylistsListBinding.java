/*
 * Holds typed references into the fragment_music_search_playlists_list layout: its root
 * ConstraintLayout and its divider, playlists RecyclerView and CustomToolbar children. Both
 * inflate overloads inflate the layout, optionally add it to a parent, and pass the root to bind.
 * bind can also wrap a root that was inflated elsewhere. It resolves every child before the
 * private constructor runs, so an instance never exists with a view missing.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_MusicSearchUI.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentMusicSearchPlaylistsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView playlists;

  @NonNull
  public final CustomToolbar toolbarView;

  private FragmentMusicSearchPlaylistsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull RecyclerView playlists, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.divider = divider;
    this.playlists = playlists;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicSearchPlaylistsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are built from a container and the root is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicSearchPlaylistsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a non-null parent only supplies layout params here;
    // attaching, when asked, is done explicitly in the next step.
    View root = inflater.inflate(R.layout.fragment_music_search_playlists_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicSearchPlaylistsListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in the order divider, playlists, toolbarView. If divider is found but playlists
    // is not, id still holds R.id.playlists when the block exits, so the message names that ID.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.playlists;
      RecyclerView playlists = ViewBindings.findChildViewById(rootView, id);
      if (playlists == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentMusicSearchPlaylistsListBinding((ConstraintLayout) rootView, divider,
          playlists, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
