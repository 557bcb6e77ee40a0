/*
 * Wraps the dialog_pin layout: a RelativeLayout root with a CustomEditText and a CustomTextView
 * below it. bind can be called directly or reached through either inflate overload. It checks the
 * edit field first and the description second, and returns a binding only when both exist.
 * Otherwise it throws a NullPointerException naming the id of the missing view.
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
import com.peldeto.mym.view.CustomEditText;
import com.peldeto.mym.view.CustomTextView;

/**
 * ViewBinding class for the dialog_pin layout file.
 *  * This class is used to bind views in the layout to the corresponding fields in the Java code.
 */
public final class DialogPinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomEditText editValidatePin;

  @NonNull
  public final CustomTextView txtDescription;

  private DialogPinBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomEditText editValidatePin, @NonNull CustomTextView txtDescription) {
    this.rootView = rootView;
    this.editValidatePin = editValidatePin;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the RelativeLayout root itself is returned for bind's cast;
    // attaching by hand requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      // The edit field's id comes from R.id but the description's comes from MyopelViewIds, so the
      // two lookups rely on different id sources.
      id = R.id.edit_validate_pin;
      CustomEditText editValidatePin = ViewBindings.findChildViewById(rootView, id);
      if (editValidatePin == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_description;
      CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a RelativeLayout.
      return new DialogPinBinding((RelativeLayout) rootView, editValidatePin, txtDescription);
    }
    // If the edit field is missing, the description is never searched and the message names
    // edit_validate_pin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
