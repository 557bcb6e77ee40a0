/*
 * Binds the webview_appointment layout, whose root is itself the WebView exposed as webviewPRV.
 * inflate creates the layout, and bind wraps it without any child lookup.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.R;

public final class WebviewAppointmentBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView webviewPRV;

  private WebviewAppointmentBinding(@NonNull WebView rootView, @NonNull WebView webviewPRV) {
    this.rootView = rootView;
    this.webviewPRV = webviewPRV;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; with attachToRoot false the WebView itself is returned,
    // and it is added to parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.webview_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewAppointmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and webviewPRV are the same object; a root that is not a WebView throws
    // ClassCastException here.
    WebView webviewPRV = (WebView) rootView;

    return new WebviewAppointmentBinding((WebView) rootView, webviewPRV);
  }
}
