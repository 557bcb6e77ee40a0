/*
 * Binds the view_item_music_search_folder layout, whose ConstraintLayout root contains a single
 * CustomButton, folderButtonView. inflate produces the root, optionally attaches it to the parent,
 * and delegates to bind. bind returns a binding only if the button is found, and throws otherwise.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_MusicSearchUI.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomButton;

public final class ViewItemMusicSearchFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton folderButtonView;

  /**
   * Private; bind calls it only after folderButtonView has been found.
   */
  private ViewItemMusicSearchFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton folderButtonView) {
    this.rootView = rootView;
    this.folderButtonView = folderButtonView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemMusicSearchFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemMusicSearchFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root itself is returned; attaching to parent happens
    // only through the explicit addView.
    View root = inflater.inflate(R.layout.view_item_music_search_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemMusicSearchFolderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // With a single lookup, any failure reports R.id.folderButtonView.
    missingId: {
      id = R.id.folderButtonView;
      CustomButton folderButtonView = ViewBindings.findChildViewById(rootView, id);
      if (folderButtonView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ViewItemMusicSearchFolderBinding((ConstraintLayout) rootView, folderButtonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the message from the fixed prefix plus the qualified package:id/entry name of
    // folderButtonView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
