package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

/**
 * Views of view_last_update. They are inflated into the caller's parent, which getRoot() then
 * returns.
 */
public final class ViewLastUpdateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRefreshData;

  @NonNull
  public final CustomTextView tvLastTimeRefresh;

  private ViewLastUpdateBinding(@NonNull View rootView, @NonNull ImageView ivRefreshData,
      @NonNull CustomTextView tvLastTimeRefresh) {
    this.rootView = rootView;
    this.ivRefreshData = ivRefreshData;
    this.tvLastTimeRefresh = tvLastTimeRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLastUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the parent becomes the root returned by
    // getRoot().
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_last_update, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLastUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first missing view. That view's resource
    // name goes into the NullPointerException.
    missingId: {
      id = R.id.iv_refresh_data;
      ImageView ivRefreshData = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshData == null) {
        break missingId;
      }

      id = R.id.tv_last_time_refresh;
      CustomTextView tvLastTimeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTimeRefresh == null) {
        break missingId;
      }

      return new ViewLastUpdateBinding(rootView, ivRefreshData, tvLastTimeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
