/*
 * Binds a layout made of a single CustomTextView, so the root and the txtName field are the same
 * view. No id lookup takes place: bind only rejects a null view and casts it. As a result,
 * failures show up as a NullPointerException or ClassCastException rather than a missing-id
 * message.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

/** Binding class for the item_video_playlist_selection.xml layout. */
public final class ItemVideoPlaylistSelectionBinding implements ViewBinding {
  /**
   * Always the same object as txtName, because bind passes the one cast view for both.
   */
  @NonNull private final CustomTextView rootView;

  /** The root view of the layout. */
  @NonNull public final CustomTextView txtName;

  /**
   * Both arguments receive the same view, so getRoot and txtName can be used interchangeably.
   */
  private ItemVideoPlaylistSelectionBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView txtName) {
    this.rootView = rootView;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoPlaylistSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoPlaylistSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the CustomTextView itself, which bind then casts. Returning
    // parent would make that cast fail.
    View root = inflater.inflate(R.layout.item_video_playlist_selection, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoPlaylistSelectionBinding bind(@NonNull View rootView) {
    // There is no lookup that could fail with a named id, so a null view is rejected explicitly
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws a ClassCastException if the view passed in is not a CustomTextView, for example a
    // container that merely holds one.
    CustomTextView txtName = (CustomTextView) rootView;
    return new ItemVideoPlaylistSelectionBinding((CustomTextView) rootView, txtName);
  }
}
