/*
 * Binds the LinearLayout root of the item_timeline_intervention_ov layout to one image timeline
 * view and four text views, exposed as public final fields for callers to fill. inflate builds the
 * view tree and delegates to bind. bind resolves the five children in this order: image, contact,
 * date, state, type. It stops with an exception at the first child not found, so a holder only
 * exists when every child was present.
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

public final class ItemTimelineInterventionOvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTimelineView ivIntervention;

  @NonNull
  public final CustomTextView tvContact;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvState;

  @NonNull
  public final CustomTextView tvType;

  private ItemTimelineInterventionOvBinding(@NonNull LinearLayout rootView,
      @NonNull ImageTimelineView ivIntervention, @NonNull CustomTextView tvContact,
      @NonNull CustomTextView tvDate, @NonNull CustomTextView tvState,
      @NonNull CustomTextView tvType) {
    this.rootView = rootView;
    this.ivIntervention = ivIntervention;
    this.tvContact = tvContact;
    this.tvDate = tvDate;
    this.tvState = tvState;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineInterventionOvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineInterventionOvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters to the detached view. attachToParent true
    // requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_timeline_intervention_ov, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineInterventionOvBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Checks stop at the first null, so only one missing id is ever reported. If both tv_contact
    // and tv_date are absent, the message names tv_contact, and tv_date is never looked up.
    missingId: {
      id = R.ViewIds.iv_intervention;
      ImageTimelineView ivIntervention = ViewBindings.findChildViewById(rootView, id);
      if (ivIntervention == null) {
        break missingId;
      }

      id = R.ViewIds.tv_contact;
      CustomTextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.ViewIds.tv_date;
      CustomTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.ViewIds.tv_state;
      CustomTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.ViewIds.tv_type;
      CustomTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemTimelineInterventionOvBinding((LinearLayout) rootView, ivIntervention,
          tvContact, tvDate, tvState, tvType);
    }
    // id still holds the lookup that broke out of the block, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
