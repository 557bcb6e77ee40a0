/*
 * Wraps a single CustomCheckedTextView inflated from the item_event_choice layout. Both inflate
 * overloads go through bind, which checks for null and casts the root.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomCheckedTextView;

public final class ItemEventChoiceBinding implements ViewBinding {
  @NonNull
  private final CustomCheckedTextView rootView;

  /**
   * txtValue and rootView are the same object, because bind assigns the cast root to both.
   */
  @NonNull
  public final CustomCheckedTextView txtValue;

  private ItemEventChoiceBinding(@NonNull CustomCheckedTextView rootView,
      @NonNull CustomCheckedTextView txtValue) {
    this.rootView = rootView;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public CustomCheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event_choice, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventChoiceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws a ClassCastException here, and no child search is made.
    CustomCheckedTextView txtValue = (CustomCheckedTextView) rootView;

    return new ItemEventChoiceBinding((CustomCheckedTextView) rootView, txtValue);
  }
}
