/*
 * Wraps the generic_toolbar layout, whose root is itself the Toolbar. It does not search by id;
 * bind casts the root and exposes it both through getRoot and as toolbar.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.R;

public final class GenericToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final Toolbar toolbar;

  private GenericToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the Toolbar itself is returned, not the parent; attaching needs a parent.
    View root = inflater.inflate(R.layout.generic_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericToolbarBinding bind(@NonNull View rootView) {
    // A null root throws with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done, so a non-Toolbar root fails only here, with ClassCastException.
    Toolbar toolbar = (Toolbar) rootView;

    return new GenericToolbarBinding((Toolbar) rootView, toolbar);
  }
}
