/*
 * Wraps a LinearLayout inflated from the item_expendable_recall_campaign layout. Both inflate
 * overloads reach bind, which checks for null and casts the root. The root also serves as
 * llBodyCampaign.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.R;

public final class ItemExpendableRecallCampaignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root LinearLayout under a second name, not a nested child.
   */
  @NonNull
  public final LinearLayout llBodyCampaign;

  private ItemExpendableRecallCampaignBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBodyCampaign) {
    this.rootView = rootView;
    this.llBodyCampaign = llBodyCampaign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpendableRecallCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpendableRecallCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_expendable_recall_campaign, parent, false);
    // Attaching is done here rather than by the inflater. A null parent with attachToParent true
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpendableRecallCampaignBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the root is not a LinearLayout. Both fields then
    // receive this same reference.
    LinearLayout llBodyCampaign = (LinearLayout) rootView;

    return new ItemExpendableRecallCampaignBinding((LinearLayout) rootView, llBodyCampaign);
  }
}
