/*
 * Gives typed access to a layout with a FrameLayout root and one required child, found once at
 * bind time. Control runs from inflate to bind to the private constructor. A tree missing the
 * child makes bind throw instead of returning a partial object.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class ItemMaintenanceTimelineHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View borderVertical;

  private ItemMaintenanceTimelineHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull View borderVertical) {
    this.rootView = rootView;
    this.borderVertical = borderVertical;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintenanceTimelineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintenanceTimelineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_maintenance_timeline_header, parent, false);
    if (attachToParent) {
      // Runs only when asked and only after inflation, so bind always receives the layout root
      // itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintenanceTimelineHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.border_vertical;
      View borderVertical = ViewBindings.findChildViewById(rootView, id);
      if (borderVertical == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type fails here with
      // a ClassCastException.
      return new ItemMaintenanceTimelineHeaderBinding((FrameLayout) rootView, borderVertical);
    }
    // getResourceName yields the package:type/entry form, so the message names the exact ID that
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
