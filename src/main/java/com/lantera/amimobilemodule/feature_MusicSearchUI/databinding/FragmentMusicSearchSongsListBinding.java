/*
 * Binds the fragment_music_search_songs_list layout to its root ConstraintLayout and its divider,
 * songs RecyclerView and CustomToolbar children. The inflate overloads inflate the layout, add it
 * to the parent only on request, and delegate to bind. bind checks each required child by ID and
 * either returns a fully populated binding or throws. Nothing is cached between calls, so each
 * call produces a new, independent instance.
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

public final class FragmentMusicSearchSongsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView songs;

  @NonNull
  public final CustomToolbar toolbarView;

  /**
   * Reachable only through bind, which has already rejected null for every argument.
   */
  private FragmentMusicSearchSongsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull RecyclerView songs, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.divider = divider;
    this.songs = songs;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind was given, already typed as the ConstraintLayout root.
    return rootView;
  }

  @NonNull
  public static FragmentMusicSearchSongsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicSearchSongsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params; false keeps the inflater from attaching,
    // and attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_music_search_songs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicSearchSongsListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Checks divider, then songs, then toolbarView. With divider and songs present but toolbarView
    // absent, id ends as R.id.toolbarView and that name goes into the exception.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.songs;
      RecyclerView songs = ViewBindings.findChildViewById(rootView, id);
      if (songs == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      return new FragmentMusicSearchSongsListBinding((ConstraintLayout) rootView, divider, songs,
          toolbarView);
    }
    // getResourceName yields a qualified name in the package:id/entry form, such as one ending in
    // id/songs, so the message identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
