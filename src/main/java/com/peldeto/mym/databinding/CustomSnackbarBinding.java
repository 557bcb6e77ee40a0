/*
 * Binds the custom_snackbar layout. inflate builds the tree and passes it to bind, which finds the
 * close button and the message by id and reuses the root FrameLayout as errorTaost. getRoot and
 * errorTaost therefore return the same view, and the binding is created only once both children
 * are found.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;

public final class CustomSnackbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout errorTaost;

  @NonNull
  public final TextView message;

  private CustomSnackbarBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton,
      @NonNull FrameLayout errorTaost, @NonNull TextView message) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.errorTaost = errorTaost;
    this.message = message;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSnackbarBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set and ends in the exception below.
    int id;
    missingId: {
      id = ViewIds.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // errorTaost is the root itself, taken by a cast with no lookup or null check. A root that
      // is not a FrameLayout throws ClassCastException here, before message is looked up.
      FrameLayout errorTaost = (FrameLayout) rootView;

      id = ViewIds.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new CustomSnackbarBinding((FrameLayout) rootView, closeButton, errorTaost, message);
    }
    // id is either closeButton or message, whichever lookup came back null first; closeButton is
    // tried first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
