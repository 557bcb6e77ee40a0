/*
 * Binds a small layout whose FrameLayout root holds a single TextView used as an alert counter.
 * The inflate overloads inflate the layout and call bind. bind finds the counter and throws a
 * NullPointerException naming the id if it is absent.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;

public final class AlertActionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alertCount;

  /**
   * Private, so bind is the only route to an instance and alertCount is always non-null.
   */
  private AlertActionItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView alertCount) {
    this.rootView = rootView;
    this.alertCount = alertCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertActionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertActionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives this layout's root even when a parent is
    // passed. attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.alert_action_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertActionItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only one lookup exists, so a break here always means alert_count is missing.
    missingId: {
      id = ViewIds.alert_count;
      TextView alertCount = ViewBindings.findChildViewById(rootView, id);
      if (alertCount == null) {
        break missingId;
      }

      // Cast throws ClassCastException when the root is not a FrameLayout.
      return new AlertActionItemLayoutBinding((FrameLayout) rootView, alertCount);
    }
    // Converts the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
