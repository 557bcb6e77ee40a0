/*
 * Binds the item_contextual_category_circle_default layout, whose root is a single CustomTextView
 * with no bound children. inflate creates it and hands it to bind, which checks the root for null,
 * casts it and wraps it. The binding only exposes that view through getRoot.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ItemContextualCategoryCircleDefaultBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  private ItemContextualCategoryCircleDefaultBinding(@NonNull CustomTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContextualCategoryCircleDefaultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContextualCategoryCircleDefaultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_contextual_category_circle_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContextualCategoryCircleDefaultBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    return new ItemContextualCategoryCircleDefaultBinding((CustomTextView) rootView);
  }
}
