/*
 * Wraps the menu_action_layout_refresh layout, whose root is a FrameLayout and which exposes no
 * child views. Inflate builds the view and bind checks it for null and casts it, so getRoot is the
 * binding's only access point.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.R;

public final class MenuActionLayoutRefreshBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MenuActionLayoutRefreshBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuActionLayoutRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching requires a non-null parent, since the attach is done by parent.addView after
   * inflation.
   */
  @NonNull
  public static MenuActionLayoutRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_action_layout_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any non-null view is accepted up to the FrameLayout cast, which throws ClassCastException for
   * a different root type.
   */
  @NonNull
  public static MenuActionLayoutRefreshBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MenuActionLayoutRefreshBinding((FrameLayout) rootView);
  }
}
