/*
 * Binds the transparent_popup_fragment layout, a RelativeLayout root holding the ImageView
 * imgClose and the TextView txtMsg. Callers either go through inflate, which builds the tree and
 * optionally attaches it, or call bind directly on an existing tree. Either way, the holder is
 * created only once every child is found.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class TransparentPopupFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView txtMsg;

  private TransparentPopupFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgClose, @NonNull TextView txtMsg) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransparentPopupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransparentPopupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is read from this package's R while bind looks its children up with ids
    // from another class, so the two resource sets must stay in step.
    View root = inflater.inflate(R.layout.transparent_popup_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransparentPopupFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Ids here come from com.peldeto.mym.myopel.R.MyopelViewIds; the inflated layout must carry
      // those exact ids or bind throws.
      ImageView imgClose = ViewBindings.findChildViewById(rootView,
          com.peldeto.mym.myopel.R.MyopelViewIds.img_close);
      if (imgClose == null) {
        id = com.peldeto.mym.myopel.R.MyopelViewIds.img_close;
        break missingId;
      }
      TextView txtMsg = ViewBindings.findChildViewById(rootView,
          com.peldeto.mym.myopel.R.MyopelViewIds.txt_msg);
      // imgClose is checked first, so when both views are missing the message names img_close.
      if (txtMsg == null) {
        id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_msg;
        break missingId;
      }
      // The RelativeLayout cast runs only after both lookups succeed; another root type throws
      // ClassCastException here rather than the missing-id exception.
      return new TransparentPopupFragmentBinding((RelativeLayout) rootView, imgClose, txtMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
