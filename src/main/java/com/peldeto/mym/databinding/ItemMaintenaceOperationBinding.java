/*
 * Wraps a LinearLayout inflated from the item_maintenace_operation layout and exposes no child
 * views. Both inflate overloads go through bind, which rejects null and casts the root.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.R;

public final class ItemMaintenaceOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemMaintenaceOperationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintenaceOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintenaceOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only in the check below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_maintenace_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintenaceOperationBinding bind(@NonNull View rootView) {
    // This explicit test turns a null argument into an exception, since @NonNull is not checked at
    // runtime. A root of another type throws a ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemMaintenaceOperationBinding((LinearLayout) rootView);
  }
}
