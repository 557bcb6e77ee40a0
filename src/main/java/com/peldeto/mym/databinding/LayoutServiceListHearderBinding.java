/*
 * Wraps layout_service_list_hearder, whose whole content is one CustomTextView that serves both as
 * the root and as headerTitleTextView. Each inflate overload inflates detached, attaches on
 * request and passes the root to bind, which does no id lookups and only casts.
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

public final class LayoutServiceListHearderBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView headerTitleTextView;

  private LayoutServiceListHearderBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView headerTitleTextView) {
    this.rootView = rootView;
    this.headerTitleTextView = headerTitleTextView;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceListHearderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServiceListHearderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, root is the CustomTextView itself and not the parent, which the cast in
    // bind relies on.
    View root = inflater.inflate(R.layout.layout_service_list_hearder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceListHearderBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root gets an exception named
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The header view is the root; a root of any other type throws ClassCastException.
    CustomTextView headerTitleTextView = (CustomTextView) rootView;

    return new LayoutServiceListHearderBinding((CustomTextView) rootView, headerTitleTextView);
  }
}
