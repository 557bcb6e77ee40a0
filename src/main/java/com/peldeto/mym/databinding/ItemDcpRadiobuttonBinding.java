/*
 * Wraps the item_dcp_radiobutton layout, whose root is a single CustomRadioButton exposed only
 * through getRoot; bind null-checks and casts the root, with no child lookups.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomRadioButton;

public final class ItemDcpRadiobuttonBinding implements ViewBinding {
  @NonNull
  private final CustomRadioButton rootView;

  /**
   * Private, so holders are created only by bind.
   */
  private ItemDcpRadiobuttonBinding(@NonNull CustomRadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDcpRadiobuttonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the radio button is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDcpRadiobuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false takes its layout params but defers attaching to the check
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dcp_radiobutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDcpRadiobuttonBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a CustomRadioButton.
    return new ItemDcpRadiobuttonBinding((CustomRadioButton) rootView);
  }
}
