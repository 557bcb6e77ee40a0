/*
 * Binds the item_alert_details layout, whose root is a RelativeLayout, to fields for a TextView, a
 * divider, an ImageView and three CustomTextView texts. inflate produces the root and bind
 * resolves each child by id in order. The binding is built only after all six children are found,
 * and the first missing id is reported through a NullPointerException.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ItemAlertDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to RelativeLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView consultUserManual;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgPicto;

  @NonNull
  public final CustomTextView txtDescription;

  @NonNull
  public final CustomTextView txtTime;

  @NonNull
  public final CustomTextView txtTitle;

  /**
   * Private constructor, so each field is set only from views that bind has already found.
   */
  private ItemAlertDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView consultUserManual, @NonNull View divider, @NonNull ImageView imgPicto,
      @NonNull CustomTextView txtDescription, @NonNull CustomTextView txtTime,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.consultUserManual = consultUserManual;
    this.divider = divider;
    this.imgPicto = imgPicto;
    this.txtDescription = txtDescription;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root is not attached and gets no parent layout params.
   */
  @NonNull
  public static ItemAlertDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the item's own root; if attaching was
    // requested, the root is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_alert_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertDetailsBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // A break from any check below skips construction and falls through to the error path, with id
    // still naming the failed lookup.
    missingId: {
      id = R.id.consult_user_manual;
      TextView consultUserManual = ViewBindings.findChildViewById(rootView, id);
      if (consultUserManual == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgPicto;
      ImageView imgPicto = ViewBindings.findChildViewById(rootView, id);
      if (imgPicto == null) {
        break missingId;
      }

      // This id is taken from com.peldeto.mym.myopel.R rather than com.peldeto.mym.R. A miss is still
      // resolved against rootView's resources for the message.
      id = com.peldeto.mym.myopel.R.id.txt_description;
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

      // Reached only when all six lookups succeeded; the root cast is the last point where bind
      // can fail.
      return new ItemAlertDetailsBinding((RelativeLayout) rootView, consultUserManual, divider,
          imgPicto, txtDescription, txtTime, txtTitle);
    }
    // Resolved through rootView's resources, which turns the integer id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
