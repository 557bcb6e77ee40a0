/*
 * Binds the reservation confirmation layout to three typed fields: the address and titleEvent text
 * views and the btnValidate button. inflate builds the tree from
 * R.layout.activity_reservation_confirmation, optionally adds it to a parent, then calls bind.
 * bind looks up the three views in order and fails with a NullPointerException naming the first
 * one not found.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class ActivityReservationConfirmationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView address;

  @NonNull
  public final CustomButton btnValidate;

  @NonNull
  public final CustomTextView titleEvent;

  private ActivityReservationConfirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView address, @NonNull CustomButton btnValidate,
      @NonNull CustomTextView titleEvent) {
    this.rootView = rootView;
    this.address = address;
    this.btnValidate = btnValidate;
    this.titleEvent = titleEvent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReservationConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReservationConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, not parent; attaching is done
    // by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reservation_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReservationConfirmationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.ViewIds.address;
      CustomTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // btnValidate is a CustomButton whose ID comes from MyopelViewIds, while the two text views
      // use R.ViewIds.
      id = com.peldeto.mym.myopel.R.MyopelViewIds.btnValidate;
      CustomButton btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.ViewIds.titleEvent;
      CustomTextView titleEvent = ViewBindings.findChildViewById(rootView, id);
      if (titleEvent == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new ActivityReservationConfirmationBinding((RelativeLayout) rootView, address,
          btnValidate, titleEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
