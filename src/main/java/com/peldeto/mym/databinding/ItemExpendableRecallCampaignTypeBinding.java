/*
 * Wraps a view inflated from the item_expendable_recall_campaign_type layout, exposing its
 * LinearLayout root, a nested llBody LinearLayout and a tvTitle CustomTextView. Both inflate
 * overloads go through bind. bind looks up llBody and then tvTitle and throws a
 * NullPointerException naming the first id missing.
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

public final class ItemExpendableRecallCampaignTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final CustomTextView tvTitle;

  private ItemExpendableRecallCampaignTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBody, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.llBody = llBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpendableRecallCampaignTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpendableRecallCampaignTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below. Passing true for attachToParent with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_expendable_recall_campaign_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpendableRecallCampaignTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each missing child breaks out with id still set to its lookup. If llBody is missing, tvTitle
    // is never searched and the message names the llBody resource.
    missingId: {
      // Both ids here come from com.peldeto.mym.myopel.R, not com.peldeto.mym.R.
      id = com.peldeto.mym.myopel.R.id.llBody;
      LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.tvTitle;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a LinearLayout throws
      // a ClassCastException here.
      return new ItemExpendableRecallCampaignTypeBinding((LinearLayout) rootView, llBody, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
