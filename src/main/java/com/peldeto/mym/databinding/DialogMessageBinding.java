/*
 * Binds the dialog_message layout, a LinearLayout root holding a CustomButton and two plain
 * TextViews, to an object with final references to them. All three ids come from the app's own
 * R.ViewIds. bind is where the lookups and any failure happen; inflate only builds the tree,
 * optionally adds it to a parent, and delegates.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;

public final class DialogMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton closeDeleteEnrolledDeviceBtn;

  @NonNull
  public final TextView descriptionMessageDialog;

  @NonNull
  public final TextView titleDeleteEnrolledDevice;

  private DialogMessageBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton closeDeleteEnrolledDeviceBtn,
      @NonNull TextView descriptionMessageDialog, @NonNull TextView titleDeleteEnrolledDevice) {
    this.rootView = rootView;
    this.closeDeleteEnrolledDeviceBtn = closeDeleteEnrolledDeviceBtn;
    this.descriptionMessageDialog = descriptionMessageDialog;
    this.titleDeleteEnrolledDevice = titleDeleteEnrolledDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params only; the inflater returns the layout's root, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked first, then the description, then the title; the first absent view
      // ends the search and its id is reported.
      id = R.ViewIds.close_delete_enrolled_device_btn;
      CustomButton closeDeleteEnrolledDeviceBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeDeleteEnrolledDeviceBtn == null) {
        break missingId;
      }

      id = R.ViewIds.description_message_dialog;
      TextView descriptionMessageDialog = ViewBindings.findChildViewById(rootView, id);
      if (descriptionMessageDialog == null) {
        break missingId;
      }

      id = R.ViewIds.title_delete_enrolled_device;
      TextView titleDeleteEnrolledDevice = ViewBindings.findChildViewById(rootView, id);
      if (titleDeleteEnrolledDevice == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout, even
      // though every child was found.
      return new DialogMessageBinding((LinearLayout) rootView, closeDeleteEnrolledDeviceBtn,
          descriptionMessageDialog, titleDeleteEnrolledDevice);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
