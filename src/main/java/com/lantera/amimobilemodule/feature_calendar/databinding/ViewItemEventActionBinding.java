/*
 * Binds an event action item whose root is a BlurShadowLayout holding a button-like TextView, an
 * icon and a text label. Both inflate methods produce the root and pass it to bind, which resolves
 * the three children in order and either returns a complete binding or throws naming the first
 * missing ID.
 */
package com.lantera.amimobilemodule.feature_calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_calendar.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.BlurShadowLayout;

/**
 * Unlike the other item bindings shown, the root type is BlurShadowLayout, so getRoot returns that
 * type and bind casts to it.
 */
public final class ViewItemEventActionBinding implements ViewBinding {
  @NonNull
  private final BlurShadowLayout rootView;

  @NonNull
  public final TextView eventActionButton;

  @NonNull
  public final ImageView eventActionIcon;

  @NonNull
  public final TextView eventActionText;

  /**
   * The private constructor keeps creation inside bind, where each view is checked for null before
   * it gets here.
   */
  private ViewItemEventActionBinding(@NonNull BlurShadowLayout rootView,
      @NonNull TextView eventActionButton, @NonNull ImageView eventActionIcon,
      @NonNull TextView eventActionText) {
    this.rootView = rootView;
    this.eventActionButton = eventActionButton;
    this.eventActionIcon = eventActionIcon;
    this.eventActionText = eventActionText;
  }

  @Override
  @NonNull
  public BlurShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemEventActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent-provided layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemEventActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the shadow root itself. When attachToParent is true, the root
    // is added to parent manually, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_item_event_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemEventActionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // The order button, icon, text decides the reported ID. For example, a layout lacking
    // event_action_icon and event_action_text reports event_action_icon.
    missingId: {
      id = R.id.event_action_button;
      TextView eventActionButton = ViewBindings.findChildViewById(rootView, id);
      if (eventActionButton == null) {
        break missingId;
      }

      id = R.id.event_action_icon;
      ImageView eventActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventActionIcon == null) {
        break missingId;
      }

      id = R.id.event_action_text;
      TextView eventActionText = ViewBindings.findChildViewById(rootView, id);
      if (eventActionText == null) {
        break missingId;
      }

      // A root of any type other than BlurShadowLayout makes this cast throw ClassCastException.
      return new ViewItemEventActionBinding((BlurShadowLayout) rootView, eventActionButton,
          eventActionIcon, eventActionText);
    }
    // Turns the ID left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
