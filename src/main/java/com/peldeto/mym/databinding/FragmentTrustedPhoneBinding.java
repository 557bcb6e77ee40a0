/*
 * Wraps the fragment_trusted_phone layout: it inflates the layout or takes an already inflated
 * root, then resolves four required children by id into public final fields so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, which is the one place views are
 * looked up. The private constructor is only reached from bind, so every instance holds non-null
 * references. The root is exposed through getRoot as a LinearLayout.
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

public final class FragmentTrustedPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnGetSms;

  @NonNull
  public final MobilePhoneViewVertical mpvMobilePhone;

  @NonNull
  public final TextView txtTresutedPhoneMessage;

  @NonNull
  public final TextView txtTrustedPhoneTitle;

  /**
   * Private, so an instance exists only after bind has found all four views.
   */
  private FragmentTrustedPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnGetSms, @NonNull MobilePhoneViewVertical mpvMobilePhone,
      @NonNull TextView txtTresutedPhoneMessage, @NonNull TextView txtTrustedPhoneTitle) {
    this.rootView = rootView;
    this.btnGetSms = btnGetSms;
    this.mpvMobilePhone = mpvMobilePhone;
    this.txtTresutedPhoneMessage = txtTresutedPhoneMessage;
    this.txtTrustedPhoneTitle = txtTrustedPhoneTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrustedPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root is returned detached and gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrustedPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller asked to attach, so parent only supplies layout parameters
    // and bind works on the root itself. The addView below does the attaching, which means a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_trusted_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrustedPhoneBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Lookups run in a fixed order, so when several views are missing the error names the
    // earliest. For example, if btn_get_sms is found and mpv_mobile_phone is absent, id still
    // holds mpv_mobile_phone's value when the break fires.
    missingId: {
      id = MyopelViewIds.btn_get_sms;
      CustomButton btnGetSms = ViewBindings.findChildViewById(rootView, id);
      if (btnGetSms == null) {
        break missingId;
      }

      id = ViewIds.mpv_mobile_phone;
      MobilePhoneViewVertical mpvMobilePhone = ViewBindings.findChildViewById(rootView, id);
      if (mpvMobilePhone == null) {
        break missingId;
      }

      id = ViewIds.txt_tresuted_phone_message;
      TextView txtTresutedPhoneMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtTresutedPhoneMessage == null) {
        break missingId;
      }

      id = ViewIds.txt_trusted_phone_title;
      TextView txtTrustedPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTrustedPhoneTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentTrustedPhoneBinding((LinearLayout) rootView, btnGetSms, mpvMobilePhone,
          txtTresutedPhoneMessage, txtTrustedPhoneTitle);
    }
    // Turns the numeric id into its resource name, so the exception message names the view instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
