/*
 * Binds one recent-call item layout: a ConstraintLayout root with a caller name, caller icon,
 * number type text, call date, call type image, and a view with id barrier. The two inflate
 * overloads create the tree and call bind. bind resolves the six children in turn and only then
 * builds the holder, so every field is non-null afterwards. Filling in the texts and images is
 * done by whoever holds the binding.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R;

public final class ViewItemSmartAudioRecentCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a ConstraintLayout, so the view with id barrier in the layout must be one; any
   * other view type throws ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout barrier;

  @NonNull
  public final TextView callDate;

  @NonNull
  public final ImageView callType;

  @NonNull
  public final TextView caller;

  @NonNull
  public final ImageView callerIcon;

  @NonNull
  public final TextView numberType;

  private ViewItemSmartAudioRecentCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout barrier, @NonNull TextView callDate, @NonNull ImageView callType,
      @NonNull TextView caller, @NonNull ImageView callerIcon, @NonNull TextView numberType) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.callDate = callDate;
    this.callType = callType;
    this.caller = caller;
    this.callerIcon = callerIcon;
    this.numberType = numberType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemSmartAudioRecentCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root that has no parent layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemSmartAudioRecentCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent's type shape the root's layout params,
    // while leaving the choice to attach to the flag below.
    View root = inflater.inflate(R.layout.view_item_smart_audio_recent_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemSmartAudioRecentCallBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // barrier is checked first, so a layout lacking both barrier and call_date reports barrier.
      id = R.id.barrier;
      ConstraintLayout barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.call_date;
      TextView callDate = ViewBindings.findChildViewById(rootView, id);
      if (callDate == null) {
        break missingId;
      }

      id = R.id.call_type;
      ImageView callType = ViewBindings.findChildViewById(rootView, id);
      if (callType == null) {
        break missingId;
      }

      id = R.id.caller;
      TextView caller = ViewBindings.findChildViewById(rootView, id);
      if (caller == null) {
        break missingId;
      }

      id = R.id.caller_icon;
      ImageView callerIcon = ViewBindings.findChildViewById(rootView, id);
      if (callerIcon == null) {
        break missingId;
      }

      id = R.id.number_type;
      TextView numberType = ViewBindings.findChildViewById(rootView, id);
      if (numberType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // every child was found.
      return new ViewItemSmartAudioRecentCallBinding((ConstraintLayout) rootView, barrier, callDate,
          callType, caller, callerIcon, numberType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
