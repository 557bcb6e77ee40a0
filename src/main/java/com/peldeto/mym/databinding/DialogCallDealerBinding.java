/*
 * Binds the dialog_call_dealer layout: inflate builds the tree and passes its LinearLayout root to
 * bind. bind requires two CustomTextView buttons, a nested LinearLayout and a CustomTextView name
 * label under that root. It returns a holder only when all four views are found; otherwise it
 * throws with the missing view's resource name.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class DialogCallDealerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView btnCall;

  @NonNull
  public final CustomTextView btnDealerLocator;

  /**
   * A LinearLayout under the root, found by its own id rather than cast from the root, so it is a
   * separate object from getRoot().
   */
  @NonNull
  public final LinearLayout groupPhone;

  @NonNull
  public final CustomTextView txtName;

  private DialogCallDealerBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView btnCall,
      @NonNull CustomTextView btnDealerLocator, @NonNull LinearLayout groupPhone,
      @NonNull CustomTextView txtName) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnDealerLocator = btnDealerLocator;
    this.groupPhone = groupPhone;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallDealerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the returned root is detached; with true it is added via addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_call_dealer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallDealerBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = com.peldeto.mym.R.ViewIds.btn_call;
      CustomTextView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.ViewIds.btn_dealer_locator;
      CustomTextView btnDealerLocator = ViewBindings.findChildViewById(rootView, id);
      if (btnDealerLocator == null) {
        break missingId;
      }

      // Found by id like the text views; findChildViewById returns whichever type is declared
      // here, so if the group_phone view is not a LinearLayout the assignment throws
      // ClassCastException.
      id = com.peldeto.mym.R.ViewIds.group_phone;
      LinearLayout groupPhone = ViewBindings.findChildViewById(rootView, id);
      if (groupPhone == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.ViewIds.txt_name;
      CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new DialogCallDealerBinding((LinearLayout) rootView, btnCall, btnDealerLocator,
          groupPhone, txtName);
    }
    // Only the first missing view is named; for example, if btn_call and txt_name are both absent,
    // the message names the btn_call resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
