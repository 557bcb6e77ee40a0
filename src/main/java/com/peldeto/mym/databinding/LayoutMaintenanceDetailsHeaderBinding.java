/*
 * Holds typed references to the maintenance details header, a FrameLayout root with a vertical
 * border view, a picture ImageView and a title CustomTextView. The inflate overloads inflate the
 * layout and pass the result to bind. bind looks up each child by id and builds the binding only
 * when all three are found, otherwise it throws a NullPointerException naming the first missing
 * id.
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
import com.peldeto.mym.view.CustomTextView;

public final class LayoutMaintenanceDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View borderVertical;

  @NonNull
  public final ImageView imgPicto;

  @NonNull
  public final CustomTextView txtTitle;

  private LayoutMaintenanceDetailsHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull View borderVertical, @NonNull ImageView imgPicto, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.borderVertical = borderVertical;
    this.imgPicto = imgPicto;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMaintenanceDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMaintenanceDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attachToParent alone decides on addView; with it true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_maintenance_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMaintenanceDetailsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and each sets id before searching, so after a break id names the
    // missing view. For example, if border_vertical is found but imgPicto is not, the message
    // names imgPicto and txtTitle is never searched.
    missingId: {
      id = R.ViewIds.border_vertical;
      View borderVertical = ViewBindings.findChildViewById(rootView, id);
      if (borderVertical == null) {
        break missingId;
      }

      id = R.ViewIds.imgPicto;
      ImageView imgPicto = ViewBindings.findChildViewById(rootView, id);
      if (imgPicto == null) {
        break missingId;
      }

      id = R.ViewIds.txtTitle;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast only after all children are found, and it must be a FrameLayout, or
      // ClassCastException is thrown.
      return new LayoutMaintenanceDetailsHeaderBinding((FrameLayout) rootView, borderVertical,
          imgPicto, txtTitle);
    }
    // Turns the numeric id into its resource name so the exception message shows a readable id
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
