package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

/**
 * Views of view_setting_switch. They are inflated directly into the given parent, which getRoot()
 * then returns.
 */
public final class ViewSettingSwitchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchCompat scSwitch;

  @NonNull
  public final CustomTextView tvLabel;

  private ViewSettingSwitchBinding(@NonNull View rootView, @NonNull SwitchCompat scSwitch,
      @NonNull CustomTextView tvLabel) {
    this.rootView = rootView;
    this.scSwitch = scSwitch;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected because parent is both the inflation target and the bound root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_setting_switch, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSettingSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in order. On the first missing view, id is left at that view's id for the
    // exception message.
    missingId: {
      id = R.id.sc_switch;
      SwitchCompat scSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scSwitch == null) {
        break missingId;
      }

      id = R.id.tv_label;
      CustomTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ViewSettingSwitchBinding(rootView, scSwitch, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
