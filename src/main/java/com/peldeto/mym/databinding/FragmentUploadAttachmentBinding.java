/*
 * Binds the fragment_upload_attachment layout, rooted in a ScrollView, to seven required children:
 * CustomTextViews, a Guideline and a RecyclerView. The two inflate overloads create the tree and
 * pass its root to bind. bind resolves the seven ids in order, returning a binding only when every
 * one exists and otherwise throwing a NullPointerException that names the first missing id. Each
 * field is final and non-null once constructed, tied to the root returned by getRoot.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.myopel.R.MyopelViewIds;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentUploadAttachmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomTextView btnIgnore;

  @NonNull
  public final CustomTextView btnRetry;

  /**
   * The Guideline is required like every other field, so a layout without it makes bind throw.
   */
  @NonNull
  public final Guideline guideline4;

  /**
   * Only the reference is supplied here; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView rvAttachments;

  @NonNull
  public final CustomTextView tvTextSizeBig;

  @NonNull
  public final CustomTextView tvTextUpload;

  @NonNull
  public final CustomTextView tvTitleUpload;

  /**
   * Private; reached only from bind once all seven views have been found.
   */
  private FragmentUploadAttachmentBinding(@NonNull ScrollView rootView,
      @NonNull CustomTextView btnIgnore, @NonNull CustomTextView btnRetry,
      @NonNull Guideline guideline4, @NonNull RecyclerView rvAttachments,
      @NonNull CustomTextView tvTextSizeBig, @NonNull CustomTextView tvTextUpload,
      @NonNull CustomTextView tvTitleUpload) {
    this.rootView = rootView;
    this.btnIgnore = btnIgnore;
    this.btnRetry = btnRetry;
    this.guideline4 = guideline4;
    this.rvAttachments = rvAttachments;
    this.tvTextSizeBig = tvTextSizeBig;
    this.tvTextUpload = tvTextUpload;
    this.tvTitleUpload = tvTitleUpload;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate never attaches; the explicit addView handles attaching and throws
    // when parent is null.
    View root = inflater.inflate(R.layout.fragment_upload_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadAttachmentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Seven lookups run top to bottom. For example, with btn_ignore, btn_retry and guideline4
    // found but rv_attachments missing, the break fires on the fourth and tv_text_size_big,
    // tv_text_upload and tv_title_upload are never checked.
    missingId: {
      id = MyopelViewIds.btn_ignore;
      CustomTextView btnIgnore = ViewBindings.findChildViewById(rootView, id);
      if (btnIgnore == null) {
        break missingId;
      }

      id = MyopelViewIds.btn_retry;
      CustomTextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = ViewIds.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = MyopelViewIds.rv_attachments;
      RecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachments == null) {
        break missingId;
      }

      id = MyopelViewIds.tv_text_size_big;
      CustomTextView tvTextSizeBig = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSizeBig == null) {
        break missingId;
      }

      id = MyopelViewIds.tv_text_upload;
      CustomTextView tvTextUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvTextUpload == null) {
        break missingId;
      }

      id = MyopelViewIds.tv_title_upload;
      CustomTextView tvTitleUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleUpload == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast; any other root type throws
      // ClassCastException.
      return new FragmentUploadAttachmentBinding((ScrollView) rootView, btnIgnore, btnRetry,
          guideline4, rvAttachments, tvTextSizeBig, tvTextUpload, tvTitleUpload);
    }
    // getResourceName gives a readable name for the failing id, and it throws
    // Resources.NotFoundException if the root's resources do not know that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
