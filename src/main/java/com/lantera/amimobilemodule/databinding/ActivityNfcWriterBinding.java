/*
 * Binds the activity_nfc_writer layout: inflate builds the views and passes the root to bind,
 * which finds the two buttons and the text view by id, in that order, and returns them with the
 * root as a ConstraintLayout. The first id not found stops the lookup and is reported in a
 * NullPointerException.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomButton;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

/**
 * Instances come only from bind, through the private constructor, so every field is non-null once
 * built.
 */
public final class ActivityNfcWriterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton nfcConfirmButtonView;

  @NonNull
  public final CustomButton nfcDismissButtonView;

  @NonNull
  public final CustomTextView nfcWriterTextView;

  private ActivityNfcWriterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton nfcConfirmButtonView, @NonNull CustomButton nfcDismissButtonView,
      @NonNull CustomTextView nfcWriterTextView) {
    this.rootView = rootView;
    this.nfcConfirmButtonView = nfcConfirmButtonView;
    this.nfcDismissButtonView = nfcDismissButtonView;
    this.nfcWriterTextView = nfcWriterTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcWriterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcWriterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the inflater returns the layout's root, not parent; attaching
    // is done below.
    View root = inflater.inflate(R.layout.activity_nfc_writer, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcWriterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.nfcConfirmButtonView;
      CustomButton nfcConfirmButtonView = ViewBindings.findChildViewById(rootView, id);
      if (nfcConfirmButtonView == null) {
        break missingId;
      }

      id = R.id.nfcDismissButtonView;
      CustomButton nfcDismissButtonView = ViewBindings.findChildViewById(rootView, id);
      if (nfcDismissButtonView == null) {
        break missingId;
      }

      // The text view is checked last, so a layout missing both buttons and the text reports
      // nfcConfirmButtonView.
      id = R.id.nfcWriterTextView;
      CustomTextView nfcWriterTextView = ViewBindings.findChildViewById(rootView, id);
      if (nfcWriterTextView == null) {
        break missingId;
      }

      return new ActivityNfcWriterBinding((ConstraintLayout) rootView, nfcConfirmButtonView,
          nfcDismissButtonView, nfcWriterTextView);
    }
    // getResourceName gives the full name, of the form package:type/entry, so the message shows
    // which id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
