/*
 * Binds a list item layout made of one CustomCheckedTextView that is both the root and the only
 * bound view. inflate builds it from R.layout.places_item and passes it to bind, which checks for
 * null and casts without any child lookup.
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

public final class PlacesItemBinding implements ViewBinding {
  @NonNull
  private final CustomCheckedTextView rootView;

  /**
   * text1 is the root view itself, so text1 and getRoot() return the same object.
   */
  @NonNull
  public final CustomCheckedTextView text1;

  private PlacesItemBinding(@NonNull CustomCheckedTextView rootView,
      @NonNull CustomCheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CustomCheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlacesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlacesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.places_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlacesItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no children to search, no missing-id error is possible; only a null view or one that is
    // not a CustomCheckedTextView fails.
    CustomCheckedTextView text1 = (CustomCheckedTextView) rootView;

    return new PlacesItemBinding((CustomCheckedTextView) rootView, text1);
  }
}
