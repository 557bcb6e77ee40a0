/*
 * Binds the service_list_item layout, whose ItemConnectedServicesView root is also offered as
 * ivService. bind does no child lookup, and both inflate overloads end in it.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.R;
import com.peldeto.mym.view.ItemConnectedServicesView;

public final class ServiceListItemBinding implements ViewBinding {
  @NonNull
  private final ItemConnectedServicesView rootView;

  @NonNull
  public final ItemConnectedServicesView ivService;

  private ServiceListItemBinding(@NonNull ItemConnectedServicesView rootView,
      @NonNull ItemConnectedServicesView ivService) {
    this.rootView = rootView;
    this.ivService = ivService;
  }

  @NonNull
  @Override
  public ItemConnectedServicesView getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here. When attachToParent is true,
    // addView below does the attaching, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.service_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Aliases the root, so ivService and getRoot return the same object, and a root of another
    // type fails this cast.
    ItemConnectedServicesView ivService = (ItemConnectedServicesView) rootView;

    return new ServiceListItemBinding((ItemConnectedServicesView) rootView, ivService);
  }
}
