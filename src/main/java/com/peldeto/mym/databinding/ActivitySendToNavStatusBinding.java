/*
 * Binds the send-to-nav status layout to five typed views: send2navStatusIcon, the title and
 * subtitle text, and send2navStatusBtnOk and send2navStatusBtnRetry, which are CustomTextView
 * rather than buttons. inflate builds the tree from R.layout.activity_send_to_nav_status,
 * optionally adds it to parent, and hands the root to bind. bind reads every ID from
 * com.peldeto.mym.myopel.R.MyopelViewIds and looks them up in a fixed order. It returns an
 * instance only when all five exist, and otherwise throws a NullPointerException naming the first
 * ID not found.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

/**
 * The private constructor makes bind the only way to get an instance, so all five fields are
 * non-null views under getRoot.
 */
public final class ActivitySendToNavStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView send2navStatusBtnOk;

  @NonNull
  public final CustomTextView send2navStatusBtnRetry;

  @NonNull
  public final ImageView send2navStatusIcon;

  @NonNull
  public final CustomTextView send2navStatusSubtitle;

  @NonNull
  public final CustomTextView send2navStatusTitle;

  private ActivitySendToNavStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView send2navStatusBtnOk,
      @NonNull CustomTextView send2navStatusBtnRetry, @NonNull ImageView send2navStatusIcon,
      @NonNull CustomTextView send2navStatusSubtitle,
      @NonNull CustomTextView send2navStatusTitle) {
    this.rootView = rootView;
    this.send2navStatusBtnOk = send2navStatusBtnOk;
    this.send2navStatusBtnRetry = send2navStatusBtnRetry;
    this.send2navStatusIcon = send2navStatusIcon;
    this.send2navStatusSubtitle = send2navStatusSubtitle;
    this.send2navStatusTitle = send2navStatusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendToNavStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendToNavStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root; with true, inflate would return
    // parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_send_to_nav_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendToNavStatusBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A break jumps past the return to the error path, with id left on the failed lookup.
    missingId: {
      id = com.peldeto.mym.myopel.R.MyopelViewIds.send2nav_status_btn_ok;
      CustomTextView send2navStatusBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (send2navStatusBtnOk == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.send2nav_status_btn_retry;
      CustomTextView send2navStatusBtnRetry = ViewBindings.findChildViewById(rootView, id);
      if (send2navStatusBtnRetry == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.send2nav_status_icon;
      ImageView send2navStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (send2navStatusIcon == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.send2nav_status_subtitle;
      CustomTextView send2navStatusSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (send2navStatusSubtitle == null) {
        break missingId;
      }

      // Example of the order rule: if both the subtitle and this title were missing, the break at
      // send2nav_status_subtitle comes first, so the message names the subtitle.
      id = com.peldeto.mym.myopel.R.MyopelViewIds.send2nav_status_title;
      CustomTextView send2navStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (send2navStatusTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups succeed.
      return new ActivitySendToNavStatusBinding((ConstraintLayout) rootView, send2navStatusBtnOk,
          send2navStatusBtnRetry, send2navStatusIcon, send2navStatusSubtitle, send2navStatusTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
