/*
 * Wraps the view_item_music_search_action layout, whose ConstraintLayout root holds a single
 * CustomButton named action. inflate obtains and optionally attaches the root, then calls bind.
 * bind fails fast if the button is absent, so a returned binding always has a usable action.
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

public final class ViewItemMusicSearchActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton action;

  /**
   * Private; bind is the only path to an instance, after action has been checked for null.
   */
  private ViewItemMusicSearchActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton action) {
    this.rootView = rootView;
    this.action = action;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemMusicSearchActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemMusicSearchActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; when
    // requested, attachment to parent is done separately on the next step.
    View root = inflater.inflate(R.layout.view_item_music_search_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemMusicSearchActionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // There is only one required child, so a failure here always reports R.id.action.
    missingId: {
      id = R.id.action;
      CustomButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root has any other type.
      return new ViewItemMusicSearchActionBinding((ConstraintLayout) rootView, action);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
