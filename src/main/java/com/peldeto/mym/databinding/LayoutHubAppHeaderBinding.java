/*
 * Wraps the hub app header layout, whose root is itself the only bound view, so the binding's root
 * and its text field are the same CustomTextView. The inflate methods inflate the layout and end
 * in bind; a view that is already inflated can go straight to bind.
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

public final class LayoutHubAppHeaderBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView text;

  private LayoutHubAppHeaderBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHubAppHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHubAppHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater with false, so it can supply layout params without
    // attaching the view; attaching is left to addView below, and with attachToParent true the
    // parent must not be null.
    View root = inflater.inflate(R.layout.layout_hub_app_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHubAppHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here: the root is cast directly, so a root that is not a
    // CustomTextView throws ClassCastException.
    CustomTextView text = (CustomTextView) rootView;

    return new LayoutHubAppHeaderBinding((CustomTextView) rootView, text);
  }
}
