/*
 * Exposes the view_item_music_search_album layout as typed fields: a ShapeableImageView
 * albumCover, a BlurShadowLayout albumShadow, and the albumTitle and artistName TextViews, all
 * under a ConstraintLayout root. inflate inflates the layout, adds it to a parent only when asked,
 * and passes the root to bind. bind finds each of the four children by ID in a fixed order. It
 * returns a binding only when all are present; otherwise it throws, naming the first missing
 * child.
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

public final class ViewItemMusicSearchAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView albumCover;

  @NonNull
  public final BlurShadowLayout albumShadow;

  @NonNull
  public final TextView albumTitle;

  @NonNull
  public final TextView artistName;

  /**
   * Private so that no binding can be built with a null view; bind is the only caller.
   */
  private ViewItemMusicSearchAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView albumCover, @NonNull BlurShadowLayout albumShadow,
      @NonNull TextView albumTitle, @NonNull TextView artistName) {
    this.rootView = rootView;
    this.albumCover = albumCover;
    this.albumShadow = albumShadow;
    this.albumTitle = albumTitle;
    this.artistName = artistName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object bind received, kept so callers can place or return the whole row view.
    return rootView;
  }

  @NonNull
  public static ViewItemMusicSearchAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemMusicSearchAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whether or not attaching is requested, so the inflater returns the
    // layout root itself and a non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.view_item_music_search_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemMusicSearchAlbumBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups go album_cover, album_shadow, album_title, artist_name. If the first two succeed and
    // album_title fails, id is R.id.album_title at exit and the later artist_name lookup never
    // runs.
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

      id = R.id.album_title;
      TextView albumTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumTitle == null) {
        break missingId;
      }

      id = R.id.artist_name;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      // All four children were found; the root must be a ConstraintLayout or the cast throws.
      return new ViewItemMusicSearchAlbumBinding((ConstraintLayout) rootView, albumCover,
          albumShadow, albumTitle, artistName);
    }
    // Resolves the failing ID to its package:id/entry name for the message, for example one ending
    // in id/album_shadow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
