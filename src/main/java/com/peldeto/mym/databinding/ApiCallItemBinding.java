/*
 * Binds a list-item layout whose LinearLayout root shows two CustomTextViews, one for a date and
 * one for a duration. The inflate overloads inflate the layout and pass its root to bind. bind
 * finds both text views in order and throws naming the first that is missing.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.view.CustomTextView;

public final class ApiCallItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView dateApiCall;

  @NonNull
  public final CustomTextView durationApiCall;

  /**
   * Only bind creates instances, after both views have been found.
   */
  private ApiCallItemBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView dateApiCall,
      @NonNull CustomTextView durationApiCall) {
    this.rootView = rootView;
    this.dateApiCall = dateApiCall;
    this.durationApiCall = durationApiCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApiCallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApiCallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind wraps the item root rather than the parent. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.api_call_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApiCallItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // date_api_call is searched before duration_api_call. If both are missing, the message names
    // date_api_call, because the block breaks at the first failure.
    missingId: {
      id = ViewIds.date_api_call;
      CustomTextView dateApiCall = ViewBindings.findChildViewById(rootView, id);
      if (dateApiCall == null) {
        break missingId;
      }

      id = ViewIds.duration_api_call;
      CustomTextView durationApiCall = ViewBindings.findChildViewById(rootView, id);
      if (durationApiCall == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ApiCallItemBinding((LinearLayout) rootView, dateApiCall, durationApiCall);
    }
    // Produces the full resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
