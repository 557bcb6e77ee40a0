/*
 * Binds the fragment_music_search_artists_list layout to a RecyclerView of artists, a divider and
 * a toolbar. inflate creates the view tree and hands its root to bind, which fetches the three
 * children by id in that order. It builds the binding when all are found, and otherwise throws
 * with the resource name of the first absent child.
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

public final class FragmentMusicSearchArtistsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView artists;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomToolbar toolbarView;

  /**
   * Only bind calls this, after each child lookup succeeded, so all view fields are non-null.
   */
  private FragmentMusicSearchArtistsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView artists, @NonNull View divider, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.artists = artists;
    this.divider = divider;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicSearchArtistsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout_ attributes are dropped and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicSearchArtistsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns this layout's root. Attaching is left to
    // addView, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_music_search_artists_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicSearchArtistsListBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    // artists is checked first, so a layout lacking both artists and toolbarView reports only
    // artists.
    missingId: {
      id = R.id.artists;
      RecyclerView artists = ViewBindings.findChildViewById(rootView, id);
      if (artists == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw a ClassCastException.
      return new FragmentMusicSearchArtistsListBinding((ConstraintLayout) rootView, artists, divider,
          toolbarView);
    }
    // getResourceName formats the id as package:id/entry, so a missing artists list yields a
    // message ending in ":id/artists".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
