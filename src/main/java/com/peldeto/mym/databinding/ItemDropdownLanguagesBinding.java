/*
 * Wraps a single CheckedTextView inflated from the item_dropdown_languages layout. Both inflate
 * overloads reach bind, which rejects null and otherwise casts the root.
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

public final class ItemDropdownLanguagesBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * This refers to the same object as rootView, not to a separate child view.
   */
  @NonNull
  public final CheckedTextView text1;

  private ItemDropdownLanguagesBinding(@NonNull CheckedTextView rootView,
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
  public static ItemDropdownLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDropdownLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dropdown_languages, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDropdownLanguagesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup happens here. The cast throws a ClassCastException if the inflated or supplied
    // root is not a CheckedTextView.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new ItemDropdownLanguagesBinding((CheckedTextView) rootView, text1);
  }
}
