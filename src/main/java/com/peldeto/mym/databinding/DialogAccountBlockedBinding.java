/*
 * Binds the dialog_account_blocked layout: inflate builds the tree and passes its LinearLayout
 * root to bind, which requires two CustomButton views and two TextView views under it. The ids
 * come from two places: com.peldeto.mym.myopel.R.MyopelViewIds for the buttons and the title, and
 * com.peldeto.mym.R.ViewIds for the description. A rename in either one must be matched here. Any
 * missing view makes bind throw rather than return.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;

public final class DialogAccountBlockedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field types must match the views in the layout; findChildViewById returns whatever generic
   * type the caller asks for, so a wrong type fails with ClassCastException at the assignment in
   * bind.
   */
  @NonNull
  public final CustomButton cancelAccountBlockedBtn;

  @NonNull
  public final TextView descriptionResetPin;

  @NonNull
  public final CustomButton resetPinCodeBtn;

  @NonNull
  public final TextView titleAccountBlocked;

  private DialogAccountBlockedBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton cancelAccountBlockedBtn, @NonNull TextView descriptionResetPin,
      @NonNull CustomButton resetPinCodeBtn, @NonNull TextView titleAccountBlocked) {
    this.rootView = rootView;
    this.cancelAccountBlockedBtn = cancelAccountBlockedBtn;
    this.descriptionResetPin = descriptionResetPin;
    this.resetPinCodeBtn = resetPinCodeBtn;
    this.titleAccountBlocked = titleAccountBlocked;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind always receives the layout's own root;
    // when attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_account_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountBlockedBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = com.peldeto.mym.myopel.R.MyopelViewIds.cancel_account_blocked_btn;
      CustomButton cancelAccountBlockedBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccountBlockedBtn == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.ViewIds.description_reset_pin;
      TextView descriptionResetPin = ViewBindings.findChildViewById(rootView, id);
      if (descriptionResetPin == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.reset_pin_code_btn;
      CustomButton resetPinCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetPinCodeBtn == null) {
        break missingId;
      }

      // This is the last lookup; if it passes, every field is non-null and the cast of the root
      // below is the only remaining failure point.
      id = com.peldeto.mym.myopel.R.MyopelViewIds.title_account_blocked;
      TextView titleAccountBlocked = ViewBindings.findChildViewById(rootView, id);
      if (titleAccountBlocked == null) {
        break missingId;
      }

      return new DialogAccountBlockedBinding((LinearLayout) rootView, cancelAccountBlockedBtn,
          descriptionResetPin, resetPinCodeBtn, titleAccountBlocked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
