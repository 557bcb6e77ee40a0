/*
 * Binds the view_item_music_search_album_song layout, giving typed, non-null access to six
 * children under its ConstraintLayout root: albumCover, albumShadow, divider, and the songInfo,
 * songTitle and trackNumber TextViews. The inflate overloads inflate the layout, attach it to a
 * parent only on request, and hand the root to bind. bind looks up each child in a fixed order and
 * constructs the binding only after all six are found. Otherwise it throws a NullPointerException
 * naming the first child it could not find.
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

public final class ViewItemMusicSearchAlbumSongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView albumCover;

  @NonNull
  public final BlurShadowLayout albumShadow;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView songInfo;

  @NonNull
  public final TextView songTitle;

  @NonNull
  public final TextView trackNumber;

  /**
   * Private; only bind calls it, and only after every one of the six lookups has returned
   * non-null.
   */
  private ViewItemMusicSearchAlbumSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView albumCover, @NonNull BlurShadowLayout albumShadow,
      @NonNull View divider, @NonNull TextView songInfo, @NonNull TextView songTitle,
      @NonNull TextView trackNumber) {
    this.rootView = rootView;
    this.albumCover = albumCover;
    this.albumShadow = albumShadow;
    this.divider = divider;
    this.songInfo = songInfo;
    this.songTitle = songTitle;
    this.trackNumber = trackNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ViewItemMusicSearchAlbumSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root ends up with no container and no layout params
    // derived from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemMusicSearchAlbumSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches because attachToRoot is false; the parent, when given, only
    // supplies layout params, and addView below performs any attachment.
    View root = inflater.inflate(R.layout.view_item_music_search_album_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemMusicSearchAlbumSongBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Six lookups in this order: album_cover, album_shadow, divider, song_info, song_title,
    // track_number. Each failure exits immediately, so if both song_info and track_number are
    // missing, only song_info is reported, because id is R.id.song_info at that point.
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

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.song_info;
      TextView songInfo = ViewBindings.findChildViewById(rootView, id);
      if (songInfo == null) {
        break missingId;
      }

      id = R.id.song_title;
      TextView songTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      id = R.id.track_number;
      TextView trackNumber = ViewBindings.findChildViewById(rootView, id);
      if (trackNumber == null) {
        break missingId;
      }

      // Reached only when all six children exist; throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ViewItemMusicSearchAlbumSongBinding((ConstraintLayout) rootView, albumCover,
          albumShadow, divider, songInfo, songTitle, trackNumber);
    }
    // Converts the last assigned id into a qualified package:id/entry name, which is appended to
    // the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
