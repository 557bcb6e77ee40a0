/*
 * Gives typed access to the view_item_music_search_artist layout: a ConstraintLayout root holding
 * artistImage, the artistInfo and artistName TextViews, an artistShadow BlurShadowLayout and a
 * divider. Each inflate overload inflates the layout, adds it to the parent when asked, and then
 * calls bind. bind can also wrap a root inflated elsewhere. It resolves each of the five children
 * before constructing anything, so a returned binding never has a null field.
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

public final class ViewItemMusicSearchArtistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView artistImage;

  @NonNull
  public final TextView artistInfo;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final BlurShadowLayout artistShadow;

  @NonNull
  public final View divider;

  /**
   * Private constructor; bind supplies arguments already checked for null.
   */
  private ViewItemMusicSearchArtistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView artistImage, @NonNull TextView artistInfo,
      @NonNull TextView artistName, @NonNull BlurShadowLayout artistShadow,
      @NonNull View divider) {
    this.rootView = rootView;
    this.artistImage = artistImage;
    this.artistInfo = artistInfo;
    this.artistName = artistName;
    this.artistShadow = artistShadow;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Hands back the ConstraintLayout root that bind was called with.
    return rootView;
  }

  @NonNull
  public static ViewItemMusicSearchArtistBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemMusicSearchArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; a non-null parent is used only for
    // layout params until the explicit addView.
    View root = inflater.inflate(R.layout.view_item_music_search_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemMusicSearchArtistBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Order is artist_image, artist_info, artist_name, artist_shadow, divider. If only divider is
    // missing, the four earlier lookups succeed and the block exits with id equal to R.id.divider.
    missingId: {
      id = R.id.artist_image;
      ShapeableImageView artistImage = ViewBindings.findChildViewById(rootView, id);
      if (artistImage == null) {
        break missingId;
      }

      id = R.id.artist_info;
      TextView artistInfo = ViewBindings.findChildViewById(rootView, id);
      if (artistInfo == null) {
        break missingId;
      }

      id = R.id.artist_name;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.artist_shadow;
      BlurShadowLayout artistShadow = ViewBindings.findChildViewById(rootView, id);
      if (artistShadow == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // All five children were found; the cast requires the layout root to be a ConstraintLayout.
      return new ViewItemMusicSearchArtistBinding((ConstraintLayout) rootView, artistImage,
          artistInfo, artistName, artistShadow, divider);
    }
    // The resource name is in package:id/entry form, such as one ending in id/artist_info, and is
    // joined onto the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
