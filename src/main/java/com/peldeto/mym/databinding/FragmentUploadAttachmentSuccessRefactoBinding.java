/*
 * Holds typed references to the views of an inflated upload-success layout: a ConstraintLayout
 * root with three CustomTextViews, an ImageView and a Guideline. Both inflate overloads inflate
 * the layout resource and pass its root to bind. Bind looks up each child by id in a fixed order
 * and builds the binding only when all five are found. Otherwise it throws, naming the first
 * missing id. getRoot returns the root view.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentUploadAttachmentSuccessRefactoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView btnOk;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgSuccess;

  @NonNull
  public final CustomTextView msgSuccess;

  @NonNull
  public final CustomTextView txtVotre;

  private FragmentUploadAttachmentSuccessRefactoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView btnOk, @NonNull Guideline guideline, @NonNull ImageView imgSuccess,
      @NonNull CustomTextView msgSuccess, @NonNull CustomTextView txtVotre) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.guideline = guideline;
    this.imgSuccess = imgSuccess;
    this.msgSuccess = msgSuccess;
    this.txtVotre = txtVotre;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadAttachmentSuccessRefactoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadAttachmentSuccessRefactoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself rather than the parent, so
    // bind receives the right view; attaching, if asked, happens next.
    View root = inflater.inflate(R.layout.fragment_upload_attachment_success_refacto, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadAttachmentSuccessRefactoBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so that a missing one can be reported.
    int id;
    missingId: {
      // Ids come from two different R classes, so each lookup uses the class that declares that
      // view.
      id = com.peldeto.mym.myopel.R.MyopelViewIds.btn_ok;
      CustomTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.ViewIds.img_success;
      ImageView imgSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imgSuccess == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.msg_success;
      CustomTextView msgSuccess = ViewBindings.findChildViewById(rootView, id);
      if (msgSuccess == null) {
        break missingId;
      }

      id = R.ViewIds.txt_votre;
      CustomTextView txtVotre = ViewBindings.findChildViewById(rootView, id);
      if (txtVotre == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // raises a ClassCastException here.
      return new FragmentUploadAttachmentSuccessRefactoBinding((ConstraintLayout) rootView, btnOk,
          guideline, imgSuccess, msgSuccess, txtVotre);
    }
    // Reached only through a break, so id still holds the first id whose lookup returned null; for
    // example, if the guideline is absent, the message names it even though btn_ok was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
