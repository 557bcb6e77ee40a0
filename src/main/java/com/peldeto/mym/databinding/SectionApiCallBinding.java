/*
 * Binds the section_api_call layout to its LinearLayout root and one required CustomTextView found
 * by the url_api_call ID. Both inflate overloads end in bind, which either returns the binding or
 * throws NullPointerException naming the absent view, so urlApiCall is never null on a constructed
 * binding.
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
import com.peldeto.mym.view.CustomTextView;

public final class SectionApiCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView urlApiCall;

  private SectionApiCallBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView urlApiCall) {
    this.rootView = rootView;
    this.urlApiCall = urlApiCall;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionApiCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionApiCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_api_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionApiCallBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its resource name.
    int id;
    // With a single lookup the labeled block still gives one failure path, and on a miss id is
    // R.id.url_api_call.
    missingId: {
      id = R.id.url_api_call;
      CustomTextView urlApiCall = ViewBindings.findChildViewById(rootView, id);
      if (urlApiCall == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after the child is found.
      return new SectionApiCallBinding((LinearLayout) rootView, urlApiCall);
    }
    // The message carries the resource name, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
