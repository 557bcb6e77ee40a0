/*
 * Binds a layout that exposes nothing but its ScrollView root. bind checks the root for null,
 * casts it and wraps it, and the inflate overloads just build the tree and call bind.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.R;

public final class FragmentContractDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private FragmentContractDetailsBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContractDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContractDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_contract_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContractDetailsBinding bind(@NonNull View rootView) {
    // Casting null to ScrollView would succeed, and with no child lookups to fail first, a null
    // root would be stored and getRoot would break its non-null contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-ScrollView root throws ClassCastException here.
    return new FragmentContractDetailsBinding((ScrollView) rootView);
  }
}
