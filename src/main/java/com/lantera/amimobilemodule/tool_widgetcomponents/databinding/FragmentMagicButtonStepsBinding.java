/*
 * Binds the magic button steps fragment layout to typed fields: a LinearLayout root holding a
 * RecyclerView of steps, a continue CustomButton and a CustomToolbar. Callers inflate the layout,
 * optionally adding it to a parent, or bind an already inflated root. Each route ends in bind,
 * which checks the three children in order. It builds the binding only if all three are found and
 * otherwise throws with the missing id's name, so callers can use every field without null checks.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomButton;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentMagicButtonStepsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bluetoothStepRecyclerView;

  @NonNull
  public final CustomButton btnBluetoothStepContinueView;

  @NonNull
  public final CustomToolbar toolbarView;

  /**
   * Private and unchecked; bind passes in views it has already found.
   */
  private FragmentMagicButtonStepsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bluetoothStepRecyclerView,
      @NonNull CustomButton btnBluetoothStepContinueView, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.bluetoothStepRecyclerView = bluetoothStepRecyclerView;
    this.btnBluetoothStepContinueView = btnBluetoothStepContinueView;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMagicButtonStepsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached; the caller places getRoot() in the view tree
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagicButtonStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater still uses parent for layout params but returns the
    // layout's own root, not parent.
    View root = inflater.inflate(R.layout.fragment_magic_button_steps, parent, false);
    // A true flag with a null parent fails on addView below.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagicButtonStepsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw, and id then holds
    // the id of the lookup that failed.
    missingId: {
      id = R.id.bluetoothStepRecyclerView;
      RecyclerView bluetoothStepRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothStepRecyclerView == null) {
        break missingId;
      }

      id = R.id.btnBluetoothStepContinueView;
      CustomButton btnBluetoothStepContinueView = ViewBindings.findChildViewById(rootView, id);
      if (btnBluetoothStepContinueView == null) {
        break missingId;
      }

      // toolbarView is checked last, so if it and an earlier view are both missing, the message
      // names the earlier one.
      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type raises
      // ClassCastException.
      return new FragmentMagicButtonStepsBinding((LinearLayout) rootView, bluetoothStepRecyclerView,
          btnBluetoothStepContinueView, toolbarView);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
