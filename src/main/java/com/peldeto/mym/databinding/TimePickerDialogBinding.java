/*
 * Binds the time_picker_dialog layout, a LinearLayout root holding a Button and a TimePicker, into
 * a holder with those two views as fields. inflate creates the tree and delegates to bind. bind
 * looks each child up by id in a fixed order and returns only when both are found.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class TimePickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnValidateTime;

  @NonNull
  public final TimePicker timePicker;

  private TimePickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnValidateTime, @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.btnValidateTime = btnValidateTime;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.time_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order, so if both views are absent the error names btn_validate_time,
      // the first one checked.
      Button btnValidateTime = ViewBindings.findChildViewById(rootView, R.ViewIds.btn_validate_time);
      if (btnValidateTime == null) {
        id = R.ViewIds.btn_validate_time;
        break missingId;
      }
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, R.ViewIds.timePicker);
      if (timePicker == null) {
        id = R.ViewIds.timePicker;
        break missingId;
      }
      // The root is cast only after both children are found; a root that is not a LinearLayout
      // throws ClassCastException.
      return new TimePickerDialogBinding((LinearLayout) rootView, btnValidateTime, timePicker);
    }
    // getResourceName resolves the numeric id to its package:type/name form for the message. This
    // line is reached only through a break, since the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
