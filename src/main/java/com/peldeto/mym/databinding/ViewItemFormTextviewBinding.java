/*
 * Binds a layout that is a single CustomTextView. inflate creates it and optionally adds it to a
 * parent, and bind wraps it. bind performs no lookups, so rootView and textView are the same view.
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

public final class ViewItemFormTextviewBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView textView;

  private ViewItemFormTextviewBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemFormTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the text view is unattached and the caller must add getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemFormTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created unattached so that inflate returns the CustomTextView itself; any given parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.view_item_form_textview, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemFormTextviewBinding bind(@NonNull View rootView) {
    // Explicit null check, because the cast below would pass a null through without failing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than CustomTextView throws ClassCastException here.
    CustomTextView textView = (CustomTextView) rootView;

    return new ViewItemFormTextviewBinding((CustomTextView) rootView, textView);
  }
}
