/*
 * Binds the fragment_trusted_phone_refacto layout to three required child views: a CustomButton, a
 * MobilePhoneViewVertical and a TextView. inflate builds the view tree and hands its root to bind.
 * bind resolves each id under the root and constructs the binding only when all three are present;
 * otherwise it throws with the missing view's resource name. Instances therefore hold non-null
 * views tied to the root returned by getRoot.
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
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.myopel.R.MyopelViewIds;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.MobilePhoneViewVertical;

public final class FragmentTrustedPhoneRefactoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnGetSms;

  @NonNull
  public final MobilePhoneViewVertical mobilePhoneViewVertical;

  @NonNull
  public final TextView txtTresutedPhoneMessage;

  private FragmentTrustedPhoneRefactoBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnGetSms, @NonNull MobilePhoneViewVertical mobilePhoneViewVertical,
      @NonNull TextView txtTresutedPhoneMessage) {
    this.rootView = rootView;
    this.btnGetSms = btnGetSms;
    this.mobilePhoneViewVertical = mobilePhoneViewVertical;
    this.txtTresutedPhoneMessage = txtTresutedPhoneMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrustedPhoneRefactoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrustedPhoneRefactoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView separately keeps parent's layout parameters
    // while still handing bind the layout's own root. A null parent is only allowed when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_trusted_phone_refacto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrustedPhoneRefactoBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // If btn_get_sms is found but mobile_phone_view_vertical is not, the third lookup never runs
    // and the message names mobile_phone_view_vertical.
    missingId: {
      id = MyopelViewIds.btn_get_sms;
      CustomButton btnGetSms = ViewBindings.findChildViewById(rootView, id);
      if (btnGetSms == null) {
        break missingId;
      }

      id = MyopelViewIds.mobile_phone_view_vertical;
      MobilePhoneViewVertical mobilePhoneViewVertical = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhoneViewVertical == null) {
        break missingId;
      }

      id = ViewIds.txt_tresuted_phone_message;
      TextView txtTresutedPhoneMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtTresutedPhoneMessage == null) {
        break missingId;
      }

      // Casting to LinearLayout ties this class to that root type; a layout with another root
      // throws ClassCastException here.
      return new FragmentTrustedPhoneRefactoBinding((LinearLayout) rootView, btnGetSms,
          mobilePhoneViewVertical, txtTresutedPhoneMessage);
    }
    // Reports the first missing view by its resource name rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
