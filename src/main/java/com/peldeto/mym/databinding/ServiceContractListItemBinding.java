/*
 * Binds the service_contract_list_item layout, whose root is an ItemConnectedServicesView that is
 * also exposed as ivService. No child lookup is done: bind casts the given root once for each
 * field, and both inflate overloads end in bind.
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

public final class ServiceContractListItemBinding implements ViewBinding {
  @NonNull
  private final ItemConnectedServicesView rootView;

  @NonNull
  public final ItemConnectedServicesView ivService;

  private ServiceContractListItemBinding(@NonNull ItemConnectedServicesView rootView,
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
  public static ServiceContractListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceContractListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.service_contract_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceContractListItemBinding bind(@NonNull View rootView) {
    // A null view stops here rather than being stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivService is the root itself, so both fields refer to the same view object. The cast throws
    // ClassCastException if the root is some other view type.
    ItemConnectedServicesView ivService = (ItemConnectedServicesView) rootView;

    return new ServiceContractListItemBinding((ItemConnectedServicesView) rootView, ivService);
  }
}
