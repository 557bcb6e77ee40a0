/*
 * Holds typed references to the two ImageViews and two CustomTextViews of the
 * fragment_onboarding_page_first layout under a RelativeLayout root. inflate builds the layout and
 * passes its root to bind, which looks up each id in order and constructs the binding only when
 * all four are found, throwing otherwise.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentOnboardingPageFirstBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivPicto;

  @NonNull
  public final CustomTextView tvMsg;

  @NonNull
  public final CustomTextView tvTitle;

  private FragmentOnboardingPageFirstBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivPicto, @NonNull CustomTextView tvMsg,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivPicto = ivPicto;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingPageFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingPageFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this root rather than parent. When attachToParent is
    // true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_onboarding_page_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingPageFirstBinding bind(@NonNull View rootView) {
    int id;
    // Example: if iv_background and iv_picto resolve but tv_msg does not, id is ViewIds.tv_msg at
    // the break, tv_title is never looked up, and the message ends in id/tv_msg.
    missingId: {
      id = ViewIds.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, ViewIds.iv_background);
      if (ivBackground == null) {
        break missingId;
      }

      id = ViewIds.iv_picto;
      ImageView ivPicto = ViewBindings.findChildViewById(rootView, ViewIds.iv_picto);
      if (ivPicto == null) {
        break missingId;
      }

      id = ViewIds.tv_msg;
      CustomTextView tvMsg = ViewBindings.findChildViewById(rootView, ViewIds.tv_msg);
      if (tvMsg == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, ViewIds.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a RelativeLayout; otherwise it throws
      // ClassCastException.
      return new FragmentOnboardingPageFirstBinding((RelativeLayout) rootView, ivBackground, ivPicto,
          tvMsg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
