/*
 * Binds the youtube_webview_layout layout, which has a ConstraintLayout root holding two
 * CustomTextView fields (description and title), a WebView and a nested ConstraintLayout. inflate
 * builds the layout and passes it to bind, which finds each child by ID in turn. The binding is
 * constructed only when all four children are present; otherwise bind throws, naming the first ID
 * that was not found.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class YoutubeWebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final WebView webviewPlayerView;

  @NonNull
  public final ConstraintLayout youtubePlayerViewLayout;

  private YoutubeWebviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView description, @NonNull CustomTextView title,
      @NonNull WebView webviewPlayerView, @NonNull ConstraintLayout youtubePlayerViewLayout) {
    this.rootView = rootView;
    this.description = description;
    this.title = title;
    this.webviewPlayerView = webviewPlayerView;
    this.youtubePlayerViewLayout = youtubePlayerViewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and attaching is left to the check below, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.youtube_webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeWebviewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out here and skips the return; id then holds the ID of the missing
    // view.
    missingId: {
      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      // The title ID comes from androidx.media.R rather than the app's R, so the layout's title
      // view must carry that same ID for this lookup to succeed.
      id = androidx.media.R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, androidx.media.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.webview_player_view;
      WebView webviewPlayerView = ViewBindings.findChildViewById(rootView, R.id.webview_player_view);
      if (webviewPlayerView == null) {
        break missingId;
      }

      id = R.id.youtube_player_view_layout;
      ConstraintLayout youtubePlayerViewLayout = ViewBindings.findChildViewById(rootView, R.id.youtube_player_view_layout);
      if (youtubePlayerViewLayout == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so a layout with another root type fails with
      // ClassCastException here.
      return new YoutubeWebviewLayoutBinding((ConstraintLayout) rootView, description, title,
          webviewPlayerView, youtubePlayerViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
