/*
 * Holds typed references to the views of the activity_loyalty_webview layout: a ConstraintLayout
 * root, the ctaDownload CustomButton and the loyaltyWebView WebView. Both inflate overloads build
 * the view tree and pass it to bind, which looks up each child by id and then either builds the
 * binding or throws. Callers use getRoot to get the view to install as content.
 */
package com.peldeto.mym.onlyyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.onlyyou.R;
import com.peldeto.mym.view.CustomButton;

public final class ActivityLoyaltyWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton ctaDownload;

  @NonNull
  public final WebView loyaltyWebView;

  /**
   * Private, so each instance comes from bind, which has already checked that both children exist.
   */
  private ActivityLoyaltyWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton ctaDownload, @NonNull WebView loyaltyWebView) {
    this.rootView = rootView;
    this.ctaDownload = ctaDownload;
    this.loyaltyWebView = loyaltyWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoyaltyWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the inflater can still take layout params from parent.
    // When attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_loyalty_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break, id holds the first missing
    // view. If both views are missing, ctaDownload is the one reported.
    missingId: {
      id = R.id.ctaDownload;
      CustomButton ctaDownload = ViewBindings.findChildViewById(rootView, id);
      if (ctaDownload == null) {
        break missingId;
      }

      id = R.id.loyaltyWebView;
      WebView loyaltyWebView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyWebView == null) {
        break missingId;
      }

      return new ActivityLoyaltyWebviewBinding((ConstraintLayout) rootView, ctaDownload,
          loyaltyWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
