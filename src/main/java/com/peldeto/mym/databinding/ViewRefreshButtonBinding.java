package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

/**
 * Views of view_refresh_button. The root must be a ConstraintLayout, since bind casts to it.
 */
public final class ViewRefreshButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton viewRefreshBtn;

  @NonNull
  public final ProgressBar viewRefreshLoader;

  @NonNull
  public final ImageView viewRefreshResult;

  private ViewRefreshButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton viewRefreshBtn, @NonNull ProgressBar viewRefreshLoader,
      @NonNull ImageView viewRefreshResult) {
    this.rootView = rootView;
    this.viewRefreshBtn = viewRefreshBtn;
    this.viewRefreshLoader = viewRefreshLoader;
    this.viewRefreshResult = viewRefreshResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRefreshButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRefreshButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the root view itself is returned and added
    // explicitly. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_refresh_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRefreshButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // All three views are required. A missing one makes bind throw a NullPointerException naming
      // its id instead of returning a partial binding.
      id = R.id.view_refresh_btn;
      ImageButton viewRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewRefreshBtn == null) {
        break missingId;
      }

      id = R.id.view_refresh_loader;
      ProgressBar viewRefreshLoader = ViewBindings.findChildViewById(rootView, id);
      if (viewRefreshLoader == null) {
        break missingId;
      }

      id = R.id.view_refresh_result;
      ImageView viewRefreshResult = ViewBindings.findChildViewById(rootView, id);
      if (viewRefreshResult == null) {
        break missingId;
      }

      return new ViewRefreshButtonBinding((ConstraintLayout) rootView, viewRefreshBtn,
          viewRefreshLoader, viewRefreshResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
