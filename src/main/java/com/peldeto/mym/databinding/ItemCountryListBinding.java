/*
 * Wraps the item_country_list layout, whose root view is itself the single country text view.
 * Because of that, bind needs no child lookup, and both getRoot and txtCountry return the same
 * CustomTextView.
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

public final class ItemCountryListBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  /**
   * Refers to the same object as rootView, not to a child of it.
   */
  @NonNull
  public final CustomTextView txtCountry;

  private ItemCountryListBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView txtCountry) {
    this.rootView = rootView;
    this.txtCountry = txtCountry;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_country_list, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryListBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException whose message is rootView, before
    // any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID search is done: the root is the text view, so a root of any other type fails here with
    // ClassCastException.
    CustomTextView txtCountry = (CustomTextView) rootView;

    return new ItemCountryListBinding((CustomTextView) rootView, txtCountry);
  }
}
