/*
 * Inflates the dialog_error_with_call layout and holds its call button, close button, message and
 * title as TextView fields. inflate inflates the root unattached, adds it to parent when
 * attachToParent is true, and passes it to bind. bind resolves the four views in a fixed order and
 * either builds the binding or throws NullPointerException naming the first missing id.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class DialogErrorWithCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorCallButton;

  @NonNull
  public final TextView errorClose;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorTitle;

  /**
   * Private, so bindings come only from bind after every view has been found.
   */
  private DialogErrorWithCallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorCallButton, @NonNull TextView errorClose,
      @NonNull TextView errorMessage, @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.errorCallButton = errorCallButton;
    this.errorClose = errorClose;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorWithCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorWithCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root while attach false still
    // returns the root; a true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_error_with_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorWithCallBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // The order is call button, close, message, title; a null result ends the block immediately,
    // so later views are not searched.
    missingId: {
      // All four ids here are read from com.peldeto.mym.myopel.R.
      id = com.peldeto.mym.myopel.R.id.error_call_button;
      TextView errorCallButton = ViewBindings.findChildViewById(rootView, id);
      if (errorCallButton == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.error_close;
      TextView errorClose = ViewBindings.findChildViewById(rootView, id);
      if (errorClose == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a root of any other type fails with
      // ClassCastException after all lookups succeed.
      return new DialogErrorWithCallBinding((LinearLayout) rootView, errorCallButton, errorClose,
          errorMessage, errorTitle);
    }
    // A missing title, for example, yields a message ending in id/error_title in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
