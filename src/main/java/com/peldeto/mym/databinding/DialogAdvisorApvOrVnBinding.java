/*
 * Binds the dialog_advisor_apv_or_vn layout. bind looks up the two CustomTextView buttons and the
 * view with id progress under the RelativeLayout root, then turns that progress view into a nested
 * LayoutProgressBinding. The dialog's own binding therefore exposes the included layout as a
 * binding object, not as a raw view.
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
import com.peldeto.mym.view.CustomTextView;

public final class DialogAdvisorApvOrVnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView btnApv;

  @NonNull
  public final CustomTextView btnVn;

  /**
   * A nested binding built by LayoutProgressBinding.bind on the view found under the progress id,
   * so that layout's views are reached through this field.
   */
  @NonNull
  public final LayoutProgressBinding progress;

  private DialogAdvisorApvOrVnBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView btnApv, @NonNull CustomTextView btnVn,
      @NonNull LayoutProgressBinding progress) {
    this.rootView = rootView;
    this.btnApv = btnApv;
    this.btnVn = btnVn;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdvisorApvOrVnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvisorApvOrVnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_advisor_apv_or_vn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdvisorApvOrVnBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = com.peldeto.mym.R.ViewIds.btn_apv;
      CustomTextView btnApv = ViewBindings.findChildViewById(rootView, id);
      if (btnApv == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.ViewIds.btn_vn;
      CustomTextView btnVn = ViewBindings.findChildViewById(rootView, id);
      if (btnVn == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.ViewIds.progress;
      // Looked up as a plain View because only its presence is checked here; its contents are
      // bound by the nested binding next.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // This runs only after the null check above, so the nested bind never receives a null view,
      // and its lookups run against this view rather than the dialog root.
      LayoutProgressBinding binding_progress = LayoutProgressBinding.bind(progress);

      return new DialogAdvisorApvOrVnBinding((RelativeLayout) rootView, btnApv, btnVn,
          binding_progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
