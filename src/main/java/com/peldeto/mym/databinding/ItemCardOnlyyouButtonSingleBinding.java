/*
 * Binds the item_card_onlyyou_button_single layout, whose root is itself the only bound view: bind
 * casts the root to CustomTextView and stores it as both rootView and btnSingle, so getRoot and
 * btnSingle return the same object.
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

public final class ItemCardOnlyyouButtonSingleBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView btnSingle;

  private ItemCardOnlyyouButtonSingleBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView btnSingle) {
    this.rootView = rootView;
    this.btnSingle = btnSingle;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardOnlyyouButtonSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardOnlyyouButtonSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the CustomTextView root itself; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_card_onlyyou_button_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardOnlyyouButtonSingleBinding bind(@NonNull View rootView) {
    // A null root would pass both casts below and give a binding with null fields, so it is
    // rejected here instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CustomTextView; ItemCardOnlyyouClubBinding
    // depends on this cast when it binds its btn_club view.
    CustomTextView btnSingle = (CustomTextView) rootView;
    return new ItemCardOnlyyouButtonSingleBinding((CustomTextView) rootView, btnSingle);
  }
}
