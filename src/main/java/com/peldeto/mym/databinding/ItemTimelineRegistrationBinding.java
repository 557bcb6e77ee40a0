/*
 * Binds the item_timeline_registration layout: an image timeline view and a registration text view
 * inside a LinearLayout root. Callers inflate through either inflate overload, or bind an existing
 * view. bind looks up the image first and the text second, and throws on the first absent one.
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

public final class ItemTimelineRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTimelineView ivIntervention;

  @NonNull
  public final CustomTextView tvRegistration;

  private ItemTimelineRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageTimelineView ivIntervention, @NonNull CustomTextView tvRegistration) {
    this.rootView = rootView;
    this.ivIntervention = ivIntervention;
    this.tvRegistration = tvRegistration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. parent only lends layout parameters, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_timeline_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineRegistrationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If iv_intervention is missing, the break fires before tv_registration is looked up, so the
    // error names iv_intervention even if both are absent.
    missingId: {
      id = R.ViewIds.iv_intervention;
      ImageTimelineView ivIntervention = ViewBindings.findChildViewById(rootView, id);
      if (ivIntervention == null) {
        break missingId;
      }

      id = R.ViewIds.tv_registration;
      CustomTextView tvRegistration = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistration == null) {
        break missingId;
      }

      // Both children were found. The root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new ItemTimelineRegistrationBinding((LinearLayout) rootView, ivIntervention,
          tvRegistration);
    }
    // The message holds the resource name of whichever id was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
