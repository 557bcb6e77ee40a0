/*
 * Binds the item_timeline_alert layout, a LinearLayout root holding an ImageTimelineView and two
 * CustomTextViews. The inflate overloads inflate the layout and hand the root to bind. bind looks
 * up the three children by ID and throws, naming the first one missing; otherwise it returns a
 * binding whose rootAlert field is the root itself.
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

public final class ItemTimelineAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTimelineView ivIntervention;

  @NonNull
  public final LinearLayout rootAlert;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvState;

  private ItemTimelineAlertBinding(@NonNull LinearLayout rootView,
      @NonNull ImageTimelineView ivIntervention, @NonNull LinearLayout rootAlert,
      @NonNull CustomTextView tvDate, @NonNull CustomTextView tvState) {
    this.rootView = rootView;
    this.ivIntervention = ivIntervention;
    this.rootAlert = rootAlert;
    this.tvDate = tvDate;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout's root rather than the parent; attaching, if asked
    // for, happens next.
    View root = inflater.inflate(R.layout.item_timeline_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineAlertBinding bind(@NonNull View rootView) {
    // Each ID is stored before its lookup so the first missing view can be named in the error.
    int id;
    // A break on any null lookup skips the return and reaches the throw below, with id still
    // naming that view.
    missingId: {
      id = R.id.iv_intervention;
      ImageTimelineView ivIntervention = ViewBindings.findChildViewById(rootView, id);
      if (ivIntervention == null) {
        break missingId;
      }

      // rootAlert needs no lookup or null check because it is the root view itself, so rootAlert
      // and getRoot() return the same LinearLayout. The cast fails with ClassCastException if the
      // root is another type.
      LinearLayout rootAlert = (LinearLayout) rootView;

      id = R.id.tv_date;
      CustomTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_state;
      CustomTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      return new ItemTimelineAlertBinding((LinearLayout) rootView, ivIntervention, rootAlert,
          tvDate, tvState);
    }
    // A missing tv_state, for example, produces a message ending in its package-qualified name,
    // package:id/tv_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
