/*
 * Binds the volume overlay layout, a ConstraintLayout root holding a VerticalProgressBar slider
 * and two ImageViews for volume up and down. inflate builds the layout, optionally attaches it,
 * and calls bind. bind looks up each child by id in a fixed order and either returns a binding
 * holding all of them or throws, naming the first id it could not find.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.VerticalProgressBar;

public final class ViewVolumeOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerticalProgressBar slider;

  @NonNull
  public final ImageView volumeDown;

  /**
   * Same object as rootView: bind assigns it by casting the root, not through a child lookup.
   */
  @NonNull
  public final ConstraintLayout volumeOverlay;

  @NonNull
  public final ImageView volumeUp;

  private ViewVolumeOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerticalProgressBar slider, @NonNull ImageView volumeDown,
      @NonNull ConstraintLayout volumeOverlay, @NonNull ImageView volumeUp) {
    this.rootView = rootView;
    this.slider = slider;
    this.volumeDown = volumeDown;
    this.volumeOverlay = volumeOverlay;
    this.volumeUp = volumeUp;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVolumeOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVolumeOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_volume_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVolumeOverlayBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with id set to the view that was not found.
    int id;
    // Checks run in the order slider, volume_down, volume_up. If both slider and volume_up are
    // missing, the error names only slider, because the block exits at the first failure.
    missingId: {
      id = R.id.slider;
      VerticalProgressBar slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.volume_down;
      ImageView volumeDown = ViewBindings.findChildViewById(rootView, id);
      if (volumeDown == null) {
        break missingId;
      }

      // This cast needs no lookup, but it still requires the root to be a ConstraintLayout, or it
      // throws ClassCastException.
      ConstraintLayout volumeOverlay = (ConstraintLayout) rootView;

      id = R.id.volume_up;
      ImageView volumeUp = ViewBindings.findChildViewById(rootView, id);
      if (volumeUp == null) {
        break missingId;
      }

      return new ViewVolumeOverlayBinding((ConstraintLayout) rootView, slider, volumeDown,
          volumeOverlay, volumeUp);
    }
    // Turns the numeric id into its resource name for the message, so a missing volume_up yields a
    // name of the form package:id/volume_up rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
