/*
 * Binds a one-view layout whose root CustomTextView is also exposed as txtGender. Inflation
 * creates that view and bind casts it; there are no children to find, so there is no missing-id
 * path.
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

public final class ItemSpinnerBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView txtGender;

  private ItemSpinnerBinding(@NonNull CustomTextView rootView, @NonNull CustomTextView txtGender) {
    this.rootView = rootView;
    this.txtGender = txtGender;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params; the inflated text view itself is returned and bound.
    View root = inflater.inflate(R.layout.item_spinner, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerBinding bind(@NonNull View rootView) {
    // An explicit null check names the argument even though it is annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the gender text itself; both fields point to one view, and any other root type
    // fails this cast.
    CustomTextView txtGender = (CustomTextView) rootView;

    return new ItemSpinnerBinding((CustomTextView) rootView, txtGender);
  }
}
