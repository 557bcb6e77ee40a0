/*
 * Wraps a view inflated from the item_dealer_locator_filter layout, whose root must be a
 * CustomSwitch, and exposes no child views. Both inflate overloads end in bind, which only checks
 * for null and casts.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomSwitch;

public final class ItemDealerLocatorFilterBinding implements ViewBinding {
  @NonNull
  private final CustomSwitch rootView;

  private ItemDealerLocatorFilterBinding(@NonNull CustomSwitch rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomSwitch getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDealerLocatorFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDealerLocatorFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so a true attachToParent with a null parent
    // makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_dealer_locator_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDealerLocatorFilterBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this test is what rejects null. A root of another
    // type fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDealerLocatorFilterBinding((CustomSwitch) rootView);
  }
}
