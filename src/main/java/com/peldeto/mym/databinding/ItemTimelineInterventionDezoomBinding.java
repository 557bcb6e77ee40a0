/*
 * Holds typed references to the image timeline view and the value text view of the
 * item_timeline_intervention_dezoom layout, under its LinearLayout root. Both inflate overloads
 * pass the inflated view to bind. bind looks up each required child by id in a fixed order and
 * either builds the holder or throws, naming the first id it could not find. The fields are final,
 * so a holder always refers to the views found when it was bound.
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
import com.peldeto.mym.view.ImageTimelineView;

public final class ItemTimelineInterventionDezoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTimelineView ivIntervention;

  @NonNull
  public final CustomTextView tvValue;

  private ItemTimelineInterventionDezoomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageTimelineView ivIntervention, @NonNull CustomTextView tvValue) {
    this.rootView = rootView;
    this.ivIntervention = ivIntervention;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineInterventionDezoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no parent layout parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineInterventionDezoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the inflater from attaching the view. Attaching happens below,
    // only when asked.
    View root = inflater.inflate(R.layout.item_timeline_intervention_dezoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineInterventionDezoomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup leaves this block through break and skips the constructor call. The code
    // after the block runs only on failure, and id still holds the lookup that failed.
    missingId: {
      id = R.ViewIds.iv_intervention;
      ImageTimelineView ivIntervention = ViewBindings.findChildViewById(rootView, id);
      if (ivIntervention == null) {
        break missingId;
      }

      id = R.ViewIds.tv_value;
      CustomTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root cast requires the layout root to be a
      // LinearLayout.
      return new ItemTimelineInterventionDezoomBinding((LinearLayout) rootView, ivIntervention,
          tvValue);
    }
    // Example: if tv_value is absent, id equals R.ViewIds.tv_value here, and the message carries
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
