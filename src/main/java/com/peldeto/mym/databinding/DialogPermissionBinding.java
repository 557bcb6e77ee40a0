/*
 * Binds the dialog_permission layout, whose root is a ConstraintLayout, to one Button and three
 * TextView fields. inflate creates the tree from the layout resource and hands it to bind. bind
 * fetches each view by R.id in the order OK button, cancel text, message, title, and stops at the
 * first one that is absent. A complete lookup produces a binding with final fields; an incomplete
 * one ends in a NullPointerException carrying that view's resource name.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

/**
 * getRoot narrows the ViewBinding return type to ConstraintLayout, so callers can use
 * constraint-specific methods on the root without a cast.
 */
public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOkPermission;

  @NonNull
  public final TextView tvCancelPermission;

  @NonNull
  public final TextView tvDialogPermissionMessage;

  @NonNull
  public final TextView tvDialogPermissionTitle;

  private DialogPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOkPermission, @NonNull TextView tvCancelPermission,
      @NonNull TextView tvDialogPermissionMessage, @NonNull TextView tvDialogPermissionTitle) {
    this.rootView = rootView;
    this.btnOkPermission = btnOkPermission;
    this.tvCancelPermission = tvCancelPermission;
    this.tvDialogPermissionMessage = tvDialogPermissionMessage;
    this.tvDialogPermissionTitle = tvDialogPermissionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root's layout parameters from the
    // XML are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, reaches bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btn_ok_permission;
      Button btnOkPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnOkPermission == null) {
        break missingId;
      }

      id = R.id.tv_cancel_permission;
      TextView tvCancelPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelPermission == null) {
        break missingId;
      }

      id = R.id.tv_dialog_permission_message;
      TextView tvDialogPermissionMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPermissionMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_permission_title;
      TextView tvDialogPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPermissionTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogPermissionBinding((ConstraintLayout) rootView, btnOkPermission,
          tvCancelPermission, tvDialogPermissionMessage, tvDialogPermissionTitle);
    }
    // If, say, the OK button and cancel text exist but the message view does not, id is
    // tv_dialog_permission_message here and the title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
