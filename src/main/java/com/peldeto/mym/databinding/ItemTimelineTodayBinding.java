/*
 * Binds the item_timeline_today layout: a plain ImageView, an image timeline view and a today text
 * view under a LinearLayout root. The inflate overloads delegate to bind. bind resolves the
 * children in the order iv_edit_miliage, iv_intervention, tv_today, and throws naming the first
 * one that is absent, so callers get either a complete holder or an exception.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;
import com.peldeto.mym.view.ImageTimelineView;

public final class ItemTimelineTodayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEditMiliage;

  @NonNull
  public final ImageTimelineView ivIntervention;

  @NonNull
  public final CustomTextView tvToday;

  private ItemTimelineTodayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEditMiliage, @NonNull ImageTimelineView ivIntervention,
      @NonNull CustomTextView tvToday) {
    this.rootView = rootView;
    this.ivEditMiliage = ivEditMiliage;
    this.ivIntervention = ivIntervention;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached, and parent gives only layout parameters. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_timeline_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineTodayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.iv_edit_miliage;
      // The lookup's generic result is cast on assignment. A view with this id that is not an
      // ImageView throws ClassCastException here, rather than the missing-view error.
      ImageView ivEditMiliage = ViewBindings.findChildViewById(rootView, id);
      if (ivEditMiliage == null) {
        break missingId;
      }

      id = R.ViewIds.iv_intervention;
      ImageTimelineView ivIntervention = ViewBindings.findChildViewById(rootView, id);
      if (ivIntervention == null) {
        break missingId;
      }

      id = R.ViewIds.tv_today;
      CustomTextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // Reached only when all three children exist. The root cast requires a LinearLayout root.
      return new ItemTimelineTodayBinding((LinearLayout) rootView, ivEditMiliage, ivIntervention,
          tvToday);
    }
    // Example: if iv_edit_miliage exists but iv_intervention does not, id is
    // R.ViewIds.iv_intervention at this point, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
