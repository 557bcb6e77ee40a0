/*
 * Binds view_item_attachment, which holds a divider, a status icon, a progress bar and a file name
 * text view inside the parent passed to inflate. inflate adds the layout's views to that parent
 * and binds from it, so the root is the caller's ViewGroup rather than a newly created view. bind
 * fails with a NullPointerException that names the first of the four ids, in that order, that it
 * cannot find.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ViewItemAttachmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView tvFilename;

  private ViewItemAttachmentBinding(@NonNull View rootView, @NonNull View divider1,
      @NonNull ImageView ivStatus, @NonNull ProgressBar progressBar,
      @NonNull CustomTextView tvFilename) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.ivStatus = ivStatus;
    this.progressBar = progressBar;
    this.tvFilename = tvFilename;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail here with the message "parent" instead of deeper
    // inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent by this call, so the next line binds from parent instead of
    // from a separate root.
    inflater.inflate(R.layout.view_item_attachment, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewItemAttachmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // divider1's id comes from the myopel R class, while the other three come from this
      // package's R.
      id = com.peldeto.mym.myopel.R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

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

      return new ViewItemAttachmentBinding(rootView, divider1, ivStatus, progressBar, tvFilename);
    }
    // For example, if only progress_bar is missing, divider1 and iv_status are found, the break
    // leaves id at progress_bar, and its name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
