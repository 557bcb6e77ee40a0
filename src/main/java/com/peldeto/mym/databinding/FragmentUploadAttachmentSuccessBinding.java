/*
 * Binds the fragment_upload_attachment_success layout, rooted in a RelativeLayout, to two required
 * CustomTextViews. The inflate overloads build the views and delegate to bind, which either
 * returns a binding holding both views or throws naming the first one missing.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.myopel.R.MyopelViewIds;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentUploadAttachmentSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView btnOk;

  @NonNull
  public final CustomTextView msgSuccess;

  /**
   * Private, so the two fields are set only after bind has found both views.
   */
  private FragmentUploadAttachmentSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView btnOk, @NonNull CustomTextView msgSuccess) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.msgSuccess = msgSuccess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadAttachmentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent, not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadAttachmentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches afterwards through addView; passing attachToParent true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_upload_attachment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadAttachmentSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // btn_ok is checked before msg_success. If both are missing, only btn_ok is reported.
    missingId: {
      id = MyopelViewIds.btn_ok;
      CustomTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = MyopelViewIds.msg_success;
      CustomTextView msgSuccess = ViewBindings.findChildViewById(rootView, id);
      if (msgSuccess == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout; otherwise this cast throws
      // ClassCastException.
      return new FragmentUploadAttachmentSuccessBinding((RelativeLayout) rootView, btnOk,
          msgSuccess);
    }
    // Names the missing view by its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
