/*
 * Holds direct references to the six child views of the item_maintenance_timeline_warranty layout
 * under a FrameLayout root. inflate builds the tree from that layout and passes it to bind, which
 * checks each child in turn and then calls the private constructor. bind either returns a binding
 * with every field set or throws, naming the first ID it could not find.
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

@SuppressWarnings("all")
public final class ItemMaintenanceTimelineWarrantyBinding implements ViewBinding {
  /**
   * Typed as FrameLayout to match the cast in bind; it is only read through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View borderVertical;

  @NonNull
  public final ImageView imgPicto;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final CustomTextView txtDescription;

  @NonNull
  public final CustomTextView txtTime;

  @NonNull
  public final CustomTextView txtTitle;

  private ItemMaintenanceTimelineWarrantyBinding(@NonNull FrameLayout rootView,
      @NonNull View borderVertical, @NonNull ImageView imgPicto, @NonNull ImageView imgTime,
      @NonNull CustomTextView txtDescription, @NonNull CustomTextView txtTime,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.borderVertical = borderVertical;
    this.imgPicto = imgPicto;
    this.imgTime = imgTime;
    this.txtDescription = txtDescription;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintenanceTimelineWarrantyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintenanceTimelineWarrantyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here, so inflate returns the new root rather than the parent;
    // attachToParent set to true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_maintenance_timeline_warranty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintenanceTimelineWarrantyBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends in an exception naming its ID.
    int id;
    // A failed check breaks out of this block to the throw, with id still set to the ID that was
    // just tried.
    missingId: {
      // Lookups search the root's descendants in this order; if imgTime and txtTitle were both
      // absent, only imgTime would be reported.
      id = R.id.border_vertical;
      View borderVertical = ViewBindings.findChildViewById(rootView, id);
      if (borderVertical == null) {
        break missingId;
      }

      id = R.id.imgPicto;
      ImageView imgPicto = ViewBindings.findChildViewById(rootView, id);
      if (imgPicto == null) {
        break missingId;
      }

      id = R.id.imgTime;
      ImageView imgTime = ViewBindings.findChildViewById(rootView, id);
      if (imgTime == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTime;
      CustomTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ItemMaintenanceTimelineWarrantyBinding((FrameLayout) rootView, borderVertical,
          imgPicto, imgTime, txtDescription, txtTime, txtTitle);
    }
    // getResourceName gives the full package:type/entry name for the message, and it throws
    // Resources.NotFoundException for an ID that these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
