/*
 * Binds the activity_maintenance_blocked_message layout, whose ConstraintLayout root holds a
 * CustomButton, an ImageView and two CustomTextView children. inflate builds the tree and hands
 * its root to bind. bind looks up four children by id and exposes the root twice, as the private
 * rootView and as the public linearLayout5. If any lookup fails, bind throws a
 * NullPointerException naming that id. The ids come partly from R.ViewIds and partly from
 * com.peldeto.mym.myopel.R.MyopelViewIds.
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
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class ActivityMaintenanceBlockedMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnMaintenanceCancel;

  @NonNull
  public final ImageView imageView4;

  /**
   * Holds the same object as rootView, so changes made through either field affect the one view.
   */
  @NonNull
  public final ConstraintLayout linearLayout5;

  @NonNull
  public final CustomTextView txtDescription;

  @NonNull
  public final CustomTextView txtTitle;

  /**
   * Takes the root and linearLayout5 as separate arguments, even though bind passes the same view
   * for both.
   */
  private ActivityMaintenanceBlockedMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnMaintenanceCancel, @NonNull ImageView imageView4,
      @NonNull ConstraintLayout linearLayout5, @NonNull CustomTextView txtDescription,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.btnMaintenanceCancel = btnMaintenanceCancel;
    this.imageView4 = imageView4;
    this.linearLayout5 = linearLayout5;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintenanceBlockedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintenanceBlockedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_maintenance_blocked_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintenanceBlockedMessageBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.ViewIds.btn_maintenance_cancel;
      CustomButton btnMaintenanceCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnMaintenanceCancel == null) {
        break missingId;
      }

      // Lookups run button, image, description, title. The first absent one ends the block and its
      // id is reported.
      id = R.ViewIds.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      // The root view itself is the linearLayout5 view.
      ConstraintLayout linearLayout5 = (ConstraintLayout) rootView;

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

      // The root was already cast to ConstraintLayout above, so a root of another type fails
      // there, before the text views are looked up.
      return new ActivityMaintenanceBlockedMessageBinding((ConstraintLayout) rootView,
          btnMaintenanceCancel, imageView4, linearLayout5, txtDescription, txtTitle);
    }
    // For example, with only the title absent, the message ends with the resource name of
    // txt_title, in the form package:id/txt_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
