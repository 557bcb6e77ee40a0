/*
 * Binds the song row layout to typed fields: a cover image, its shadow container, a divider view
 * and two text labels under a ConstraintLayout root. Both inflate overloads feed their root into
 * bind, which checks the five children one by one and either returns a fully populated binding or
 * throws naming the first ID it could not find. Because the fields are final and set only after
 * every lookup succeeds, holders can use them without null checks.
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
 * Instances come only from bind, because the constructor is private. getRoot returns the same
 * ConstraintLayout that was passed to bind.
 */
public final class ViewItemMusicSearchSongBinding implements ViewBinding {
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

  private ViewItemMusicSearchSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView albumCover, @NonNull BlurShadowLayout albumShadow,
      @NonNull View divider, @NonNull TextView songInfo, @NonNull TextView songTitle) {
    this.rootView = rootView;
    this.albumCover = albumCover;
    this.albumShadow = albumShadow;
    this.divider = divider;
    this.songInfo = songInfo;
    this.songTitle = songTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemMusicSearchSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemMusicSearchSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the song root rather than parent, while
    // parent still supplies layout params. Attaching happens manually on the next lines, and it
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_music_search_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemMusicSearchSongBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Lookups run in a fixed order: cover, shadow, divider, info, title. Only the first missing
    // one is reported. If both divider and song_title are absent, the message names divider.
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

      // The cast to ConstraintLayout throws ClassCastException when bind gets a root of any other
      // type.
      return new ViewItemMusicSearchSongBinding((ConstraintLayout) rootView, albumCover, albumShadow,
          divider, songInfo, songTitle);
    }
    // Converts the integer ID into a readable resource name, such as one ending in id/song_info,
    // so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
