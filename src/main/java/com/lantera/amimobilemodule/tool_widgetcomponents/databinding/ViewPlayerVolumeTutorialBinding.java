/*
 * Binds the player volume tutorial layout, keeping its ConstraintLayout root with a CustomButton
 * close, an ImageView icon and a CustomTextView message. bind looks the three up by id in that
 * order and stops at the first one not found, throwing with its resource name. When all three
 * exist, it builds the binding. Callers reach bind directly or through either inflate overload.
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
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomButton;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class ViewPlayerVolumeTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton close;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomTextView message;

  private ViewPlayerVolumeTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton close, @NonNull ImageView icon, @NonNull CustomTextView message) {
    this.rootView = rootView;
    this.close = close;
    this.icon = icon;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerVolumeTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params, and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerVolumeTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_player_volume_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerVolumeTutorialBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The order close, icon, message decides what is reported: with icon and message both absent,
    // the block breaks at icon and the exception names it.
    missingId: {
      id = R.id.close;
      CustomButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      CustomTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. Otherwise ClassCastException
      // is thrown even after all three lookups succeed.
      return new ViewPlayerVolumeTutorialBinding((ConstraintLayout) rootView, close, icon, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
