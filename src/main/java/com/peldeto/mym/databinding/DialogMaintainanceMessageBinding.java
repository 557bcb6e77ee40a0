/*
 * Wraps the dialog_maintainance_message layout, whose ConstraintLayout root also serves as the
 * relativeLayout2 field, together with a cancel text view and title and description text views.
 * bind resolves the children by id in a fixed order and either returns a complete binding or
 * throws naming the first missing id. inflate only builds the tree and passes it to bind.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class DialogMaintainanceMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView btnMaintenanceCancel;

  @NonNull
  public final ConstraintLayout relativeLayout2;

  @NonNull
  public final CustomTextView txtDescription;

  @NonNull
  public final CustomTextView txtTitle;

  private DialogMaintainanceMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView btnMaintenanceCancel, @NonNull ConstraintLayout relativeLayout2,
      @NonNull CustomTextView txtDescription, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.btnMaintenanceCancel = btnMaintenanceCancel;
    this.relativeLayout2 = relativeLayout2;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaintainanceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaintainanceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind is handed the inflated root; when attachToParent is
    // true, the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.dialog_maintainance_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaintainanceMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.btn_maintenance_cancel;
      CustomTextView btnMaintenanceCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnMaintenanceCancel == null) {
        break missingId;
      }

      // The root view itself is the relativeLayout2 view.
      ConstraintLayout relativeLayout2 = (ConstraintLayout) rootView;

      // relativeLayout2 is taken by casting, not by id, so it cannot be missing; a root of another
      // class throws ClassCastException before the text views are searched.
      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_description;
      CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // getRoot and relativeLayout2 return the same object, so changes made through either affect
      // the whole dialog.
      return new DialogMaintainanceMessageBinding((ConstraintLayout) rootView, btnMaintenanceCancel,
          relativeLayout2, txtDescription, txtTitle);
    }
    // Only the three id lookups can reach this throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
