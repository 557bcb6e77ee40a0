/*
 * Binds a layout made of a single MobilePhoneView. inflate creates it and optionally adds it to a
 * parent, then bind wraps it. There are no child lookups, so rootView and cmfMobilePhone refer to
 * the same object.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.R;
import com.peldeto.mym.view.MobilePhoneView;

public final class ViewItemFormPhoneBinding implements ViewBinding {
  @NonNull
  private final MobilePhoneView rootView;

  @NonNull
  public final MobilePhoneView cmfMobilePhone;

  private ViewItemFormPhoneBinding(@NonNull MobilePhoneView rootView,
      @NonNull MobilePhoneView cmfMobilePhone) {
    this.rootView = rootView;
    this.cmfMobilePhone = cmfMobilePhone;
  }

  @Override
  @NonNull
  public MobilePhoneView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemFormPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view is created unattached and the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemFormPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the MobilePhoneView itself is returned and passed to bind; a given
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.view_item_form_phone, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemFormPhoneBinding bind(@NonNull View rootView) {
    // Explicit check because there is no ID lookup that would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the phone view itself; a root of any other type throws ClassCastException here.
    MobilePhoneView cmfMobilePhone = (MobilePhoneView) rootView;

    return new ViewItemFormPhoneBinding((MobilePhoneView) rootView, cmfMobilePhone);
  }
}
