/*
 * Wraps the inflated playlist item layout, a ConstraintLayout root holding a cover image, a shadow
 * container and a name label, and exposes typed references to those three views. Callers can
 * inflate the layout through either inflate method, both of which end in bind, or they can pass an
 * already inflated root straight to bind. bind resolves each child by ID and builds an instance
 * only after all three are found, so every field of a returned object is non-null.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.lantera.amimobilemodule.feature_MusicSearchUI.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.BlurShadowLayout;

/**
 * The constructor is private, so the only way to get an instance is through bind.
 */
public final class ViewItemMusicSearchPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView albumCover;

  @NonNull
  public final BlurShadowLayout albumShadow;

  @NonNull
  public final TextView playlistName;

  private ViewItemMusicSearchPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView albumCover, @NonNull BlurShadowLayout albumShadow,
      @NonNull TextView playlistName) {
    this.rootView = rootView;
    this.albumCover = albumCover;
    this.albumShadow = albumShadow;
    this.playlistName = playlistName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemMusicSearchPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemMusicSearchPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item root itself rather than the parent.
    // Passing parent still lets its layout params apply, and the code attaches the root itself
    // below. If attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_item_music_search_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemMusicSearchPlaylistBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.album_cover;
      ShapeableImageView albumCover = ViewBindings.findChildViewById(rootView, id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.album_shadow;
      BlurShadowLayout albumShadow = ViewBindings.findChildViewById(rootView, id);
      if (albumShadow == null) {
        break missingId;
      }

      id = R.id.playlist_name;
      TextView playlistName = ViewBindings.findChildViewById(rootView, id);
      if (playlistName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ViewItemMusicSearchPlaylistBinding((ConstraintLayout) rootView, albumCover,
          albumShadow, playlistName);
    }
    // Only a break reaches this line. getResourceName turns the numeric ID into its
    // package:type/entry name. For example, if the cover is found but the shadow view is missing,
    // id still holds R.id.album_shadow and the message ends in id/album_shadow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
