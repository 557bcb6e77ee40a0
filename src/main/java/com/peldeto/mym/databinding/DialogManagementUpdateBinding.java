/*
 * Gives typed access to the dialog_management_update layout: an update text view, a close
 * ImageView, and title and description text views under a ConstraintLayout root. All four ids come
 * from the myopel R class. inflate creates the view tree and passes it to bind, which either
 * returns an instance with every field set or throws, so callers never see partially bound fields.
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

public final class DialogManagementUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView btnUpdate;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final CustomTextView txtDescriptionUpdate;

  @NonNull
  public final CustomTextView txtTitleUpdate;

  private DialogManagementUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView btnUpdate, @NonNull ImageView closeIcon,
      @NonNull CustomTextView txtDescriptionUpdate, @NonNull CustomTextView txtTitleUpdate) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.closeIcon = closeIcon;
    this.txtDescriptionUpdate = txtDescriptionUpdate;
    this.txtTitleUpdate = txtTitleUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManagementUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root carries no parent-derived layout params until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManagementUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even with attachToParent true the inflater does not attach, since it would then return
    // parent and bind would search the wrong view; addView does the attaching.
    View root = inflater.inflate(R.layout.dialog_management_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManagementUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in field order (update, close icon, description, title), and the first null
      // stops them.
      id = com.peldeto.mym.myopel.R.MyopelViewIds.btn_update;
      CustomTextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_description_update;
      CustomTextView txtDescriptionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionUpdate == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_title_update;
      CustomTextView txtTitleUpdate = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleUpdate == null) {
        break missingId;
      }

      return new DialogManagementUpdateBinding((ConstraintLayout) rootView, btnUpdate, closeIcon,
          txtDescriptionUpdate, txtTitleUpdate);
    }
    // Example: a layout lacking close_icon passes the first lookup and breaks at the second, and
    // the message names close_icon's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
