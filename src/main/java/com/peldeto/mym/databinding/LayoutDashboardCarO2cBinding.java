/*
 * Binds the car dashboard layout: a ConstraintLayout root with three buttons, a button container,
 * a frame for a reminder fragment and a text view. inflate builds the layout detached, adds it to
 * a parent only when asked, and passes it to bind. bind resolves all six child views by id in
 * declaration order. The first one missing aborts the binding with a NullPointerException naming
 * it, so a partly bound instance never exists.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;

public final class LayoutDashboardCarO2cBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot; bind casts the given view to ConstraintLayout only after
   * every lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContactO2c;

  @NonNull
  public final CustomButton btnKeepTrack;

  @NonNull
  public final Button btnSosO2c;

  @NonNull
  public final ConstraintLayout containerButtonO2c;

  @NonNull
  public final FrameLayout reminderFragment;

  @NonNull
  public final TextView tvConnectToMyAmi;

  private LayoutDashboardCarO2cBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContactO2c, @NonNull CustomButton btnKeepTrack,
      @NonNull Button btnSosO2c, @NonNull ConstraintLayout containerButtonO2c,
      @NonNull FrameLayout reminderFragment, @NonNull TextView tvConnectToMyAmi) {
    this.rootView = rootView;
    this.btnContactO2c = btnContactO2c;
    this.btnKeepTrack = btnKeepTrack;
    this.btnSosO2c = btnSosO2c;
    this.containerButtonO2c = containerButtonO2c;
    this.reminderFragment = reminderFragment;
    this.tvConnectToMyAmi = tvConnectToMyAmi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDashboardCarO2cBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDashboardCarO2cBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout parameters from parent without
    // adding it; the addView call below does the adding.
    View root = inflater.inflate(R.layout.layout_dashboard_car_o2c, parent, false);
    if (attachToParent) {
      // The single-argument overload passes false, so only direct callers that set attachToParent
      // to true must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDashboardCarO2cBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step writes id before searching, so when a check breaks out of the block, the id left
      // behind is the one that failed. For example, if btn_keep_track is absent, id equals
      // R.id.btn_keep_track at the throw.
      id = R.id.btn_contact_o2c;
      Button btnContactO2c = ViewBindings.findChildViewById(rootView, R.id.btn_contact_o2c);
      if (btnContactO2c == null) {
        break missingId;
      }

      id = R.id.btn_keep_track;
      CustomButton btnKeepTrack = ViewBindings.findChildViewById(rootView, R.id.btn_keep_track);
      if (btnKeepTrack == null) {
        break missingId;
      }

      id = R.id.btn_sos_o2c;
      Button btnSosO2c = ViewBindings.findChildViewById(rootView, R.id.btn_sos_o2c);
      if (btnSosO2c == null) {
        break missingId;
      }

      id = R.id.container_button_o2c;
      ConstraintLayout containerButtonO2c = ViewBindings.findChildViewById(rootView,
          R.id.container_button_o2c);
      if (containerButtonO2c == null) {
        break missingId;
      }

      id = R.id.reminder_fragment;
      FrameLayout reminderFragment = ViewBindings.findChildViewById(rootView,
          R.id.reminder_fragment);
      if (reminderFragment == null) {
        break missingId;
      }

      id = R.id.tv_connect_to_my_ami;
      TextView tvConnectToMyAmi = ViewBindings.findChildViewById(rootView,
          R.id.tv_connect_to_my_ami);
      if (tvConnectToMyAmi == null) {
        break missingId;
      }

      return new LayoutDashboardCarO2cBinding((ConstraintLayout) rootView, btnContactO2c,
          btnKeepTrack, btnSosO2c, containerButtonO2c, reminderFragment, tvConnectToMyAmi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
