/*
 * Holds typed references to the views of the fragment_smartapps_info layout, under a FrameLayout
 * root: a next button, a header group, an icon, title and subtitle texts and a web view. Both
 * inflate overloads end in bind. bind checks six ids in field order and stops at the first one not
 * found, reporting it by resource name. It builds the binding only when all six resolve.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentSmartappsInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButton btnNext;

  @NonNull
  public final RelativeLayout groupHeader;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomTextView txtSubtitle;

  @NonNull
  public final CustomTextView txtTitle;

  @NonNull
  public final WebView webview;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the public fields is ever
   * null.
   */
  private FragmentSmartappsInfoBinding(@NonNull FrameLayout rootView,
      @NonNull CustomButton btnNext, @NonNull RelativeLayout groupHeader, @NonNull ImageView icon,
      @NonNull CustomTextView txtSubtitle, @NonNull CustomTextView txtTitle,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.groupHeader = groupHeader;
    this.icon = icon;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartappsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no ViewGroup to build the root's layout params from,
    // and the returned tree is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartappsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from parent. It still returns the root itself, which bind needs.
    View root = inflater.inflate(R.layout.fragment_smartapps_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartappsInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The ids come from three R classes, including androidx.media.R for icon. Each must equal
      // the id used in the inflated layout, or that lookup fails and bind throws.
      id = com.peldeto.mym.myopel.R.ViewIds.btn_next;
      CustomButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.ViewIds.group_header;
      RelativeLayout groupHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }

      id = androidx.media.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.txt_subtitle;
      CustomTextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.ViewIds.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // rootView is typed only as View, so this cast throws ClassCastException if the root is not
      // a FrameLayout.
      return new FragmentSmartappsInfoBinding((FrameLayout) rootView, btnNext, groupHeader, icon,
          txtSubtitle, txtTitle, webview);
    }
    // id holds the lookup that broke out. If btn_next and webview are both absent, btn_next is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
