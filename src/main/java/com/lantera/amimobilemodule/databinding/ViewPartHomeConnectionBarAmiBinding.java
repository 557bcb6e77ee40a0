/*
 * Binds the view_part_home_connection_bar_ami layout. It exposes the root ConstraintLayout, two
 * plain View anchors (batteryLowTooltipAnchor and connectionTooltipAnchor), two ImageViews
 * (connectionBarBatteryLow and connectionBarIndicator) and a CustomTextView connectionBarText.
 * Callers inflate through either overload, which both finish in bind, or call bind on an existing
 * root. bind looks up the five children in order, returns only once every one is found, and
 * otherwise throws naming the first ID that failed. The constructor is private, so no binding can
 * exist with a null field.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class ViewPartHomeConnectionBarAmiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a plain View, so any widget type under this ID satisfies the lookup. Only View
   * methods are available on it without a cast.
   */
  @NonNull
  public final View batteryLowTooltipAnchor;

  @NonNull
  public final ImageView connectionBarBatteryLow;

  @NonNull
  public final ImageView connectionBarIndicator;

  @NonNull
  public final CustomTextView connectionBarText;

  @NonNull
  public final View connectionTooltipAnchor;

  private ViewPartHomeConnectionBarAmiBinding(@NonNull ConstraintLayout rootView,
      @NonNull View batteryLowTooltipAnchor, @NonNull ImageView connectionBarBatteryLow,
      @NonNull ImageView connectionBarIndicator, @NonNull CustomTextView connectionBarText,
      @NonNull View connectionTooltipAnchor) {
    this.rootView = rootView;
    this.batteryLowTooltipAnchor = batteryLowTooltipAnchor;
    this.connectionBarBatteryLow = connectionBarBatteryLow;
    this.connectionBarIndicator = connectionBarIndicator;
    this.connectionBarText = connectionBarText;
    this.connectionTooltipAnchor = connectionTooltipAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPartHomeConnectionBarAmiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPartHomeConnectionBarAmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater uses parent only for layout params. Attachment, if
    // asked for, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_part_home_connection_bar_ami, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPartHomeConnectionBarAmiBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.batteryLowTooltipAnchor;
      View batteryLowTooltipAnchor = ViewBindings.findChildViewById(rootView, id);
      if (batteryLowTooltipAnchor == null) {
        break missingId;
      }

      id = R.id.connectionBarBatteryLow;
      ImageView connectionBarBatteryLow = ViewBindings.findChildViewById(rootView, id);
      if (connectionBarBatteryLow == null) {
        break missingId;
      }

      id = R.id.connectionBarIndicator;
      ImageView connectionBarIndicator = ViewBindings.findChildViewById(rootView, id);
      if (connectionBarIndicator == null) {
        break missingId;
      }

      id = R.id.connectionBarText;
      CustomTextView connectionBarText = ViewBindings.findChildViewById(rootView, id);
      if (connectionBarText == null) {
        break missingId;
      }

      id = R.id.connectionTooltipAnchor;
      View connectionTooltipAnchor = ViewBindings.findChildViewById(rootView, id);
      if (connectionTooltipAnchor == null) {
        break missingId;
      }

      return new ViewPartHomeConnectionBarAmiBinding((ConstraintLayout) rootView,
          batteryLowTooltipAnchor, connectionBarBatteryLow, connectionBarIndicator,
          connectionBarText, connectionTooltipAnchor);
    }
    // id holds whichever lookup broke the block. For example, if connectionBarText is missing, the
    // anchors and both images were found and the message ends with :id/connectionBarText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
