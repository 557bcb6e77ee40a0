/*
 * Binds the activity_debug_lev layout, a LinearLayout root holding seven buttons, one EditText and
 * one TextView. inflate loads the layout, optionally adds it to a parent, and then calls bind.
 * bind resolves the nine child views by ID in a fixed order and passes them to the private
 * constructor only if every one was found. A missing view stops the lookup at once and ends in a
 * NullPointerException naming that view's resource, so callers never see a binding with an unset
 * field.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;

public final class ActivityDebugLevBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btChargingScreen;

  @NonNull
  public final Button btDeletePin;

  @NonNull
  public final Button btDeleteTrustedPhone;

  @NonNull
  public final Button btEnrolDevice;

  @NonNull
  public final Button btPrecondScreen;

  @NonNull
  public final Button btTrustedPhone;

  @NonNull
  public final Button btUpdateTrustedPhone;

  @NonNull
  public final EditText editTrustedPhone;

  @NonNull
  public final TextView lastPimsLrrResponse;

  /**
   * Seven parameters in a row are Buttons, so this order and the constructor call in bind must
   * line up; a swapped pair would compile and bind each field to the other's view.
   */
  private ActivityDebugLevBinding(@NonNull LinearLayout rootView, @NonNull Button btChargingScreen,
      @NonNull Button btDeletePin, @NonNull Button btDeleteTrustedPhone,
      @NonNull Button btEnrolDevice, @NonNull Button btPrecondScreen,
      @NonNull Button btTrustedPhone, @NonNull Button btUpdateTrustedPhone,
      @NonNull EditText editTrustedPhone, @NonNull TextView lastPimsLrrResponse) {
    this.rootView = rootView;
    this.btChargingScreen = btChargingScreen;
    this.btDeletePin = btDeletePin;
    this.btDeleteTrustedPhone = btDeleteTrustedPhone;
    this.btEnrolDevice = btEnrolDevice;
    this.btPrecondScreen = btPrecondScreen;
    this.btTrustedPhone = btTrustedPhone;
    this.btUpdateTrustedPhone = btUpdateTrustedPhone;
    this.editTrustedPhone = editTrustedPhone;
    this.lastPimsLrrResponse = lastPimsLrrResponse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugLevBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugLevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_debug_lev, parent, false);
    // attachToParent true with a null parent fails at parent.addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugLevBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    // Lookups follow the field declaration order, so when several views are absent the one
    // reported is the earliest in this list; bt_delete_pin, for example, is reported ahead of
    // edit_trusted_phone.
    missingId: {
      id = ViewIds.bt_charging_screen;
      Button btChargingScreen = ViewBindings.findChildViewById(rootView, id);
      if (btChargingScreen == null) {
        break missingId;
      }

      id = ViewIds.bt_delete_pin;
      Button btDeletePin = ViewBindings.findChildViewById(rootView, id);
      if (btDeletePin == null) {
        break missingId;
      }

      id = ViewIds.bt_delete_trusted_phone;
      Button btDeleteTrustedPhone = ViewBindings.findChildViewById(rootView, id);
      if (btDeleteTrustedPhone == null) {
        break missingId;
      }

      id = ViewIds.bt_enrol_device;
      Button btEnrolDevice = ViewBindings.findChildViewById(rootView, id);
      if (btEnrolDevice == null) {
        break missingId;
      }

      id = ViewIds.bt_precond_screen;
      Button btPrecondScreen = ViewBindings.findChildViewById(rootView, id);
      if (btPrecondScreen == null) {
        break missingId;
      }

      id = ViewIds.bt_trusted_phone;
      Button btTrustedPhone = ViewBindings.findChildViewById(rootView, id);
      if (btTrustedPhone == null) {
        break missingId;
      }

      id = ViewIds.bt_update_trusted_phone;
      Button btUpdateTrustedPhone = ViewBindings.findChildViewById(rootView, id);
      if (btUpdateTrustedPhone == null) {
        break missingId;
      }

      id = ViewIds.edit_trusted_phone;
      EditText editTrustedPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTrustedPhone == null) {
        break missingId;
      }

      id = ViewIds.last_pims_lrr_response;
      TextView lastPimsLrrResponse = ViewBindings.findChildViewById(rootView, id);
      if (lastPimsLrrResponse == null) {
        break missingId;
      }

      // The LinearLayout cast on rootView comes last, so it is checked only once every child has
      // been found.
      return new ActivityDebugLevBinding((LinearLayout) rootView, btChargingScreen, btDeletePin,
          btDeleteTrustedPhone, btEnrolDevice, btPrecondScreen, btTrustedPhone,
          btUpdateTrustedPhone, editTrustedPhone, lastPimsLrrResponse);
    }
    // Converts the failing int ID into its full resource name for the message; the exception type
    // is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
