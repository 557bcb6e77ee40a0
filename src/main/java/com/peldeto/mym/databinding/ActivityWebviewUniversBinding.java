/*
 * Binds the brand web-view layout, exposing its root LinearLayout, toolbar, CustomTextView brand
 * label and WebView. Callers either inflate the layout through an inflate overload, which then
 * calls bind, or pass an existing root to bind. bind resolves the three children in a fixed order
 * and throws a NullPointerException naming the first one that is absent.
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
import com.peldeto.mym.view.CustomTextView;

public final class ActivityWebviewUniversBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbarWebview;

  @NonNull
  public final CustomTextView txtBrandUnivers;

  @NonNull
  public final WebView webviewContainer;

  /**
   * Private constructor. Its arguments are guaranteed non-null only because bind checks them
   * before calling it.
   */
  private ActivityWebviewUniversBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbarWebview, @NonNull CustomTextView txtBrandUnivers,
      @NonNull WebView webviewContainer) {
    this.rootView = rootView;
    this.toolbarWebview = toolbarWebview;
    this.txtBrandUnivers = txtBrandUnivers;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewUniversBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates the layout standalone, with no parent and nothing
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewUniversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root is never attached here, so the returned binding always wraps that root
    // even when a parent is given. The explicit addView is what honours attachToParent, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview_univers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewUniversBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is toolbarWebview, then txtBrandUnivers, then webview_container, and id is
    // updated before each search. If both the brand label and the web view are missing, only the
    // brand label is reported.
    missingId: {
      id = ViewIds.toolbarWebview;
      Toolbar toolbarWebview = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWebview == null) {
        break missingId;
      }

      id = ViewIds.txtBrandUnivers;
      CustomTextView txtBrandUnivers = ViewBindings.findChildViewById(rootView, id);
      if (txtBrandUnivers == null) {
        break missingId;
      }

      id = ViewIds.webview_container;
      WebView webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // Cast fails with ClassCastException if the bound root is not a LinearLayout, even after
      // every child has been found.
      return new ActivityWebviewUniversBinding((LinearLayout) rootView, toolbarWebview,
          txtBrandUnivers, webviewContainer);
    }
    // Reached only through a break. id then names the missing child, which getResourceName
    // converts to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
