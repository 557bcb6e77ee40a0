/*
 * Binds the two-line maintenance header, a FrameLayout root holding a vertical border, a picture,
 * a title and a subtitle. Both inflate paths end in bind. bind resolves each child by id in turn
 * and stops at the first absent one. Both text ids come from MyopelViewIds, while the border and
 * picture ids come from R.ViewIds.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.myopel.R.MyopelViewIds;
import com.peldeto.mym.view.CustomTextView;

public final class LayoutMaintenanceHeader2linesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View borderVertical;

  @NonNull
  public final FrameLayout groupHeader;

  @NonNull
  public final ImageView imgPicto;

  @NonNull
  public final CustomTextView txtSubtitle;

  @NonNull
  public final CustomTextView txtTitle;

  private LayoutMaintenanceHeader2linesBinding(@NonNull FrameLayout rootView,
      @NonNull View borderVertical, @NonNull FrameLayout groupHeader, @NonNull ImageView imgPicto,
      @NonNull CustomTextView txtSubtitle, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.borderVertical = borderVertical;
    this.groupHeader = groupHeader;
    this.imgPicto = imgPicto;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMaintenanceHeader2linesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMaintenanceHeader2linesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so addView below runs only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_maintenance_header_2lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMaintenanceHeader2linesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.border_vertical;
      View borderVertical = ViewBindings.findChildViewById(rootView, id);
      if (borderVertical == null) {
        break missingId;
      }

      // groupHeader is not looked up: it is the root itself cast to FrameLayout, with no
      // missing-id check, so groupHeader and getRoot() return the same view.
      FrameLayout groupHeader = (FrameLayout) rootView;

      id = R.ViewIds.imgPicto;
      ImageView imgPicto = ViewBindings.findChildViewById(rootView, id);
      if (imgPicto == null) {
        break missingId;
      }

      // If txt_subtitle is absent, id still holds this MyopelViewIds value at the break, so the
      // message shows its resource name and txt_title is never searched.
      id = MyopelViewIds.txt_subtitle;
      CustomTextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = MyopelViewIds.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new LayoutMaintenanceHeader2linesBinding((FrameLayout) rootView, borderVertical,
          groupHeader, imgPicto, txtSubtitle, txtTitle);
    }
    // Resolves the numeric id of the missing view to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
