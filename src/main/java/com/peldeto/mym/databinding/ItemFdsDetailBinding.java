/*
 * Wraps a single CustomTextView inflated from the item_fds_detail layout and exposes no child
 * views. Both inflate overloads end in bind, which checks for null and casts the root.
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

public final class ItemFdsDetailBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  private ItemFdsDetailBinding(@NonNull CustomTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFdsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFdsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so a true attachToParent needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.item_fds_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFdsDetailBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument at runtime, so this explicit check does.
    // A root of another type throws a ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemFdsDetailBinding((CustomTextView) rootView);
  }
}
