/*
 * Binds the bluetooth step item layout. bind finds the two CustomTextView children, the step
 * number and the description label, beneath a ConstraintLayout root and keeps them in final fields
 * next to the root. The inflate overloads create the view tree and hand its root to bind, which is
 * the only way to get an instance.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class ViewItemBluetoothStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView bluetoothDescriptionLabelView;

  @NonNull
  public final CustomTextView bluetoothStepNumberView;

  private ViewItemBluetoothStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView bluetoothDescriptionLabelView,
      @NonNull CustomTextView bluetoothStepNumberView) {
    this.rootView = rootView;
    this.bluetoothDescriptionLabelView = bluetoothDescriptionLabelView;
    this.bluetoothStepNumberView = bluetoothStepNumberView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemBluetoothStepBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the root's layout_ attributes, so layout params have to
    // be set by whoever later adds this view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemBluetoothStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_bluetooth_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemBluetoothStepBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The description label is looked up first, so its id is reported when it is missing, even if
    // the step number is missing too.
    missingId: {
      id = R.id.bluetoothDescriptionLabelView;
      CustomTextView bluetoothDescriptionLabelView = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothDescriptionLabelView == null) {
        break missingId;
      }

      id = R.id.bluetoothStepNumberView;
      CustomTextView bluetoothStepNumberView = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothStepNumberView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, for example a
      // root taken from a different layout.
      return new ViewItemBluetoothStepBinding((ConstraintLayout) rootView,
          bluetoothDescriptionLabelView, bluetoothStepNumberView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
