/*
 * Binds the item_trip_choice_period layout, whose root is itself a CustomCheckedTextView with no
 * children. bind therefore needs no id lookup. It only checks for null and casts, and the same
 * view is exposed both as the root and as txtValue.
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

public final class ItemTripChoicePeriodBinding implements ViewBinding {
  @NonNull
  private final CustomCheckedTextView rootView;

  @NonNull
  public final CustomCheckedTextView txtValue;

  private ItemTripChoicePeriodBinding(@NonNull CustomCheckedTextView rootView,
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
  public static ItemTripChoicePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripChoicePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_trip_choice_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripChoicePeriodBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime. This makes a null view fail with the message "rootView"
    // before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // txtValue and the root are the same object, so getRoot() == txtValue is true. Changing the
    // text or checked state through either one changes both.
    CustomCheckedTextView txtValue = (CustomCheckedTextView) rootView;

    return new ItemTripChoicePeriodBinding((CustomCheckedTextView) rootView, txtValue);
  }
}
