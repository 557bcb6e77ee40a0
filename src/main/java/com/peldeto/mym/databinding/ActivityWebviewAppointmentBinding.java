/*
 * Wraps the appointment web-view layout so callers reach its root LinearLayout, toolbar and
 * WebView as typed final fields. Both inflate overloads end in bind, and bind can also be called
 * directly on a root that is already inflated. bind looks up every required child and builds the
 * holder only when all of them are found, otherwise it throws.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;

public final class ActivityWebviewAppointmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbarWebview;

  @NonNull
  public final WebView webviewContainer;

  /**
   * Private, so every instance comes from bind, which has already checked that each view passed in
   * is non-null.
   */
  private ActivityWebviewAppointmentBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbarWebview, @NonNull WebView webviewContainer) {
    this.rootView = rootView;
    this.toolbarWebview = toolbarWebview;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflated root has no parent layout params and is not
    // added to any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false, so the parent only supplies layout params and bind
    // always receives the layout's own root rather than the parent. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_webview_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewAppointmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view that
    // was not found. For example, with no toolbar the webview_container is never searched.
    missingId: {
      id = ViewIds.toolbarWebview;
      Toolbar toolbarWebview = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWebview == null) {
        break missingId;
      }

      id = ViewIds.webview_container;
      WebView webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      return new ActivityWebviewAppointmentBinding((LinearLayout) rootView, toolbarWebview,
          webviewContainer);
    }
    // Turns the numeric id into its full resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
