/*
 * Binds the fragment_app_configuration layout, whose root view is itself the favoriteApps list, so
 * no child lookup happens and bind only checks for null and casts.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lantera.amimobilemodule.R;

public final class FragmentAppConfigurationBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView; getRoot and this field return one RecyclerView.
   */
  @NonNull
  public final RecyclerView favoriteApps;

  private FragmentAppConfigurationBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView favoriteApps) {
    this.rootView = rootView;
    this.favoriteApps = favoriteApps;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below, never by the inflater, so root is always the layout's root.
    View root = inflater.inflate(R.layout.fragment_app_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppConfigurationBinding bind(@NonNull View rootView) {
    // An explicit null check gives a clear message, since no id lookup would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a RecyclerView.
    RecyclerView favoriteApps = (RecyclerView) rootView;

    return new FragmentAppConfigurationBinding((RecyclerView) rootView, favoriteApps);
  }
}
