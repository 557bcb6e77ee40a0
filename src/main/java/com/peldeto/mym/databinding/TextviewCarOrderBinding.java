/*
 * Binds the textview_car_order layout, whose whole tree is a single CustomTextView, so the root
 * and txtOrder are the same view object. inflate builds that view and optionally adds it to a
 * parent before handing it to bind.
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

public final class TextviewCarOrderBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView txtOrder;

  private TextviewCarOrderBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView txtOrder) {
    this.rootView = rootView;
    this.txtOrder = txtOrder;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewCarOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewCarOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.textview_car_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewCarOrderBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so this explicit check turns a null root
    // into a named NullPointerException instead of a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CustomTextView txtOrder = (CustomTextView) rootView;

    return new TextviewCarOrderBinding((CustomTextView) rootView, txtOrder);
  }
}
