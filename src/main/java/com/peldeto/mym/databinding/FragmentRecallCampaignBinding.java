/*
 * Keeps typed references to the contact-dealer button and body container of the
 * fragment_recall_campaign layout. inflate builds the layout, and bind looks up the two views in
 * order. If either is absent, bind throws with that view's resource name. Otherwise it builds an
 * instance whose root is the layout's RelativeLayout.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;

public final class FragmentRecallCampaignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnContactDealer;

  @NonNull
  public final LinearLayout llBody;

  /**
   * The constructor is private, so bind is the only way to get an instance, and it passes only
   * views it has found.
   */
  private FragmentRecallCampaignBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnContactDealer, @NonNull LinearLayout llBody) {
    this.rootView = rootView;
    this.btnContactDealer = btnContactDealer;
    this.llBody = llBody;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecallCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecallCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. It is attached by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recall_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecallCampaignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id on the first missing lookup: btnContactDealer is checked before llBody, so
    // it is reported first if both are absent.
    missingId: {
      // Both IDs here come from com.peldeto.mym.myopel.R, while the layout is inflated through
      // com.peldeto.mym.R. The lookups succeed only if these values match the IDs in that layout.
      id = com.peldeto.mym.myopel.R.id.btnContactDealer;
      CustomButton btnContactDealer = ViewBindings.findChildViewById(rootView, id);
      if (btnContactDealer == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.llBody;
      LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentRecallCampaignBinding((RelativeLayout) rootView, btnContactDealer, llBody);
    }
    // Reports the missing view by resource name rather than by raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
