/*
 * Wraps a single CheckedTextView inflated from the item_dropdown_spinner layout. Both inflate
 * overloads pass through bind, which guards against null and then casts the root.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.R;

public final class ItemDropdownSpinnerBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * text1 holds the root view itself, so the two fields point at one object.
   */
  @NonNull
  public final CheckedTextView text1;

  private ItemDropdownSpinnerBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDropdownSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDropdownSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dropdown_spinner, parent, false);
    // The inflater is told not to attach, so this call does it. With a null parent and
    // attachToParent set, it throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDropdownSpinnerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only the root's type is checked here, and a root that is not a CheckedTextView raises a
    // ClassCastException at this cast.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new ItemDropdownSpinnerBinding((CheckedTextView) rootView, text1);
  }
}
