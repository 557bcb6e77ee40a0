/*
 * Binds a layout whose root is a single CustomCheckedTextView, exposed both as the root and as
 * text1. bind only checks for null and casts, so it makes no child lookups and produces no
 * missing-id message.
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

public final class ItemTaggingShareBinding implements ViewBinding {
  @NonNull
  private final CustomCheckedTextView rootView;

  @NonNull
  public final CustomCheckedTextView text1;

  private ItemTaggingShareBinding(@NonNull CustomCheckedTextView rootView,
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
  public static ItemTaggingShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaggingShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout params only; the inflated checked text view itself is returned.
    View root = inflater.inflate(R.layout.item_tagging_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaggingShareBinding bind(@NonNull View rootView) {
    // The null check names rootView, although the parameter is annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is the root itself, so text1 and getRoot() are one object; any other root type fails
    // this cast with ClassCastException.
    CustomCheckedTextView text1 = (CustomCheckedTextView) rootView;

    return new ItemTaggingShareBinding((CustomCheckedTextView) rootView, text1);
  }
}
