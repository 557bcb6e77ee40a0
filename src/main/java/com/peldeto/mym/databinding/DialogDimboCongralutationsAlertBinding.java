/*
 * Inflates the dialog_dimbo_congralutations_alert layout and holds its message, title, close icon
 * and dismiss button as fields. inflate inflates the root unattached, optionally adds it to
 * parent, then calls bind. bind resolves the four child views in order and throws
 * NullPointerException naming the first missing id. The root ConstraintLayout is stored twice, as
 * rootView and as vehicleConnectedAlert, since that field is the root itself rather than a
 * looked-up child.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;

public final class DialogDimboCongralutationsAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final CustomButton dismissAlertBtn;

  /**
   * Not searched for in bind: this field is set to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout vehicleConnectedAlert;

  private DialogDimboCongralutationsAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertMessage, @NonNull TextView alertTitle, @NonNull ImageView closeIcon,
      @NonNull CustomButton dismissAlertBtn, @NonNull ConstraintLayout vehicleConnectedAlert) {
    this.rootView = rootView;
    this.alertMessage = alertMessage;
    this.alertTitle = alertTitle;
    this.closeIcon = closeIcon;
    this.dismissAlertBtn = dismissAlertBtn;
    this.vehicleConnectedAlert = vehicleConnectedAlert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDimboCongralutationsAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDimboCongralutationsAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for parent but still return
    // the root; when attachToParent is true, addView is called on parent, which must then be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_dimbo_congralutations_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDimboCongralutationsAlertBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Lookup order is message, title, close icon, dismiss button; the first null result breaks
    // out, so only that view's id appears in the exception.
    missingId: {
      id = R.id.alertMessage;
      TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      // This id alone is taken from com.peldeto.mym.myopel.R.
      id = com.peldeto.mym.myopel.R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.dismissAlertBtn;
      CustomButton dismissAlertBtn = ViewBindings.findChildViewById(rootView, id);
      if (dismissAlertBtn == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here and again in the constructor call, so a root of
      // any other type fails with ClassCastException.
      ConstraintLayout vehicleConnectedAlert = (ConstraintLayout) rootView;

      return new DialogDimboCongralutationsAlertBinding((ConstraintLayout) rootView, alertMessage,
          alertTitle, closeIcon, dismissAlertBtn, vehicleConnectedAlert);
    }
    // getResourceName returns package:type/entry, so a missing dismiss button gives a message
    // ending in id/dismissAlertBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
