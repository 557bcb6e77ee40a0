/*
 * Binds a layout that consists of a single CustomTextView, exposed both as the root and as
 * txtNoPrdv. inflate builds it unattached, adds it to parent on request, and calls bind, which
 * needs no id lookups.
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

public final class LayoutDealerLocatorNoPrdvBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView txtNoPrdv;

  private LayoutDealerLocatorNoPrdvBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView txtNoPrdv) {
    this.rootView = rootView;
    this.txtNoPrdv = txtNoPrdv;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDealerLocatorNoPrdvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDealerLocatorNoPrdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dealer_locator_no_prdv, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDealerLocatorNoPrdvBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a CustomTextView.
    CustomTextView txtNoPrdv = (CustomTextView) rootView;

    return new LayoutDealerLocatorNoPrdvBinding((CustomTextView) rootView,txtNoPrdv );
  }
}
