/*
 * Binds view_item_attachment_refacto, whose root is a ConstraintLayout holding a status icon, a
 * progress bar and a file name text view. There are three ways in: inflate the layout on its own,
 * inflate it against a parent and optionally attach it, or hand an existing root to bind. Every
 * path ends in bind, which checks the three children and the root type before building the
 * binding.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ViewItemAttachmentRefactoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView tvFilename;

  private ViewItemAttachmentRefactoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStatus, @NonNull ProgressBar progressBar,
      @NonNull CustomTextView tvFilename) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.progressBar = progressBar;
    this.tvFilename = tvFilename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; the returned root has no parent layout
   * params until the caller adds it somewhere.
   */
  @NonNull
  public static ViewItemAttachmentRefactoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemAttachmentRefactoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the add happens in the next step. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_item_attachment_refacto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemAttachmentRefactoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned before its lookup, so on a break id identifies the view that was not
    // found; the three lookups run in field order.
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_filename;
      CustomTextView tvFilename = ViewBindings.findChildViewById(rootView, id);
      if (tvFilename == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all the
      // lookups have succeeded.
      return new ViewItemAttachmentRefactoBinding((ConstraintLayout) rootView, ivStatus,
          progressBar, tvFilename);
    }
    // Turns the failing id into its resource name so the exception message says which of the three
    // views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
