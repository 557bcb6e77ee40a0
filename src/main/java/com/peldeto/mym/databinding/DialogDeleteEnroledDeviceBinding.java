/*
 * Inflates the dialog_delete_enroled_device layout and holds its two buttons, title and
 * description as fields. inflate inflates the root unattached, adds it to parent only when
 * attachToParent is true, and passes it to bind. bind fetches the four required views in a fixed
 * order and either builds the binding or throws NullPointerException naming the first missing id,
 * so callers get either every view or an exception, never a partly filled binding.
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

public final class DialogDeleteEnroledDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton closeDeleteEnrolledDeviceBtn;

  @NonNull
  public final CustomButton deleteEnroledDeviceBtn;

  @NonNull
  public final TextView descriptionDeleteEnroledDevice;

  @NonNull
  public final TextView titleDeleteEnrolledDevice;

  /**
   * Private, so a binding can only come from bind, which has already checked that each argument is
   * non-null.
   */
  private DialogDeleteEnroledDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton closeDeleteEnrolledDeviceBtn,
      @NonNull CustomButton deleteEnroledDeviceBtn,
      @NonNull TextView descriptionDeleteEnroledDevice,
      @NonNull TextView titleDeleteEnrolledDevice) {
    this.rootView = rootView;
    this.closeDeleteEnrolledDeviceBtn = closeDeleteEnrolledDeviceBtn;
    this.deleteEnroledDeviceBtn = deleteEnroledDeviceBtn;
    this.descriptionDeleteEnroledDevice = descriptionDeleteEnroledDevice;
    this.titleDeleteEnrolledDevice = titleDeleteEnrolledDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteEnroledDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to resolve against, so the
    // caller's container decides its size when the root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteEnroledDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because an attaching inflate would return parent instead of the new root;
    // the manual addView afterwards means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_delete_enroled_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteEnroledDeviceBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Lookup order is close button, delete button, description, title; a null result at any step
    // breaks to the throw, and the id in hand at that moment is the one reported.
    missingId: {
      id = R.id.close_delete_enrolled_device_btn;
      CustomButton closeDeleteEnrolledDeviceBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeDeleteEnrolledDeviceBtn == null) {
        break missingId;
      }

      id = R.id.delete_enroled_device_btn;
      CustomButton deleteEnroledDeviceBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteEnroledDeviceBtn == null) {
        break missingId;
      }

      id = R.id.description_delete_enroled_device;
      TextView descriptionDeleteEnroledDevice = ViewBindings.findChildViewById(rootView, id);
      if (descriptionDeleteEnroledDevice == null) {
        break missingId;
      }

      id = R.id.title_delete_enrolled_device;
      TextView titleDeleteEnrolledDevice = ViewBindings.findChildViewById(rootView, id);
      if (titleDeleteEnrolledDevice == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a root of another type throws ClassCastException even
      // though all four lookups succeeded.
      return new DialogDeleteEnroledDeviceBinding((LinearLayout) rootView,
          closeDeleteEnrolledDeviceBtn, deleteEnroledDeviceBtn, descriptionDeleteEnroledDevice,
          titleDeleteEnrolledDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
