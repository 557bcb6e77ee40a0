/*
 * Binds the dialog_rate_application layout, a ConstraintLayout root with four CustomTextView
 * fields and one CustomButton. Either inflate overload builds the tree and defers to bind. bind
 * finds the five views one after another. Any gap aborts with a NullPointerException naming the
 * missing id, so a returned binding has every field set.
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
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class DialogRateApplicationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView btnClose;

  @NonNull
  public final CustomTextView btnLater;

  @NonNull
  public final CustomButton btnValidate;

  @NonNull
  public final CustomTextView txtDescription;

  @NonNull
  public final CustomTextView txtTitle;

  private DialogRateApplicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView btnClose, @NonNull CustomTextView btnLater,
      @NonNull CustomButton btnValidate, @NonNull CustomTextView txtDescription,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLater = btnLater;
    this.btnValidate = btnValidate;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is what bind casts; attaching by
    // hand needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rate_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateApplicationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      // btn_close is from R.id and the other four ids from MyopelViewIds; btnClose and btnLater
      // are CustomTextView views, and only btnValidate is a CustomButton.
      id = R.id.btn_close;
      CustomTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.btn_later;
      CustomTextView btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.btn_validate;
      CustomButton btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogRateApplicationBinding((ConstraintLayout) rootView, btnClose, btnLater,
          btnValidate, txtDescription, txtTitle);
    }
    // If btn_close and btn_later resolve but btn_validate does not, the message names btn_validate
    // and the two text lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
