/*
 * Wraps the item_dcp_checkbox layout, whose root is a single CustomCheckBox reached only through
 * getRoot; bind checks the root for null and casts it, with no child lookups.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomCheckBox;

public final class ItemDcpCheckboxBinding implements ViewBinding {
  @NonNull
  private final CustomCheckBox rootView;

  /**
   * Private, so holders are created only through bind.
   */
  private ItemDcpCheckboxBinding(@NonNull CustomCheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDcpCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the checkbox is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDcpCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens next, only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dcp_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDcpCheckboxBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a CustomCheckBox.
    return new ItemDcpCheckboxBinding((CustomCheckBox) rootView);
  }
}
