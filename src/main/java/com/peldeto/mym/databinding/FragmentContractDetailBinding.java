/*
 * Binds a ScrollView-rooted layout whose only required child is a LinearLayout named container,
 * which callers fill with content. bind finds that one child by ID, casts the root and builds the
 * instance. If the child is missing, it throws a NullPointerException naming the ID instead.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class FragmentContractDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The only child reference. Its contents are left entirely to whoever holds the binding.
   */
  @NonNull
  public final LinearLayout container;

  private FragmentContractDetailBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContractDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContractDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_contract_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContractDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID comes from com.peldeto.mym.myopel.R and must match the one the layout assigns.
      id = com.peldeto.mym.myopel.R.ViewIds.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here, after the child lookup has passed.
      return new FragmentContractDetailBinding((ScrollView) rootView, container);
    }
    // Reached only when container is absent, so the message always names that single ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
