/*
 * Wraps a FrameLayout inflated from the item_maintenance_timeline_empty_footer layout and exposes
 * no child views. Both inflate overloads end in bind, which checks for null and casts the root.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.R;

public final class ItemMaintenanceTimelineEmptyFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemMaintenanceTimelineEmptyFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintenanceTimelineEmptyFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintenanceTimelineEmptyFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. With attachToParent true, the parent must be non-null or
    // the addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_maintenance_timeline_empty_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintenanceTimelineEmptyFooterBinding bind(@NonNull View rootView) {
    // The null check is explicit because the annotation is not enforced at runtime. A root that is
    // not a FrameLayout throws a ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemMaintenanceTimelineEmptyFooterBinding((FrameLayout) rootView);
  }
}
