/*
 * Binds the views of the activity_debug_trips_generator layout (a ScrollView holding buttons,
 * check boxes, text fields and a title) to typed, non-null fields. Callers either inflate the
 * layout through one of the inflate overloads or pass an already inflated root to bind. Both paths
 * end in bind, which looks up every child by resource ID, stops at the first one absent, and only
 * builds the instance when all are found. Once built, the object does not change: each field is
 * final and set once by the private constructor, and getRoot hands back the same ScrollView every
 * time.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class ActivityDebugTripsGeneratorBinding implements ViewBinding {
  /**
   * The layout's root. bind casts the given root view to ScrollView, so any other root type makes
   * bind throw ClassCastException after all child lookups have passed.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnEnd;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final CustomButton btnValidate;

  /**
   * Like every public field here, each check box is the view that bind found under the root for
   * the matching ID, and it is never null once the object exists.
   */
  @NonNull
  public final CheckBox checkboxAlertsClear;

  @NonNull
  public final CheckBox checkboxDelayed;

  @NonNull
  public final CheckBox checkboxDestination;

  @NonNull
  public final CheckBox checkboxInvalidTrips;

  @NonNull
  public final CheckBox checkboxMaintenancePassed;

  @NonNull
  public final CheckBox checkboxNavigation;

  @NonNull
  public final CheckBox checkboxReset;

  @NonNull
  public final EditText editAlerts;

  @NonNull
  public final EditText editCount;

  @NonNull
  public final EditText editDaysMaintenance;

  @NonNull
  public final EditText editDistanceMaintenance;

  @NonNull
  public final EditText editFuelLevel;

  @NonNull
  public final EditText editStartMileage;

  @NonNull
  public final CustomTextView txtTitle;

  private ActivityDebugTripsGeneratorBinding(@NonNull ScrollView rootView, @NonNull Button btnEnd,
      @NonNull Button btnStart, @NonNull CustomButton btnValidate,
      @NonNull CheckBox checkboxAlertsClear, @NonNull CheckBox checkboxDelayed,
      @NonNull CheckBox checkboxDestination, @NonNull CheckBox checkboxInvalidTrips,
      @NonNull CheckBox checkboxMaintenancePassed, @NonNull CheckBox checkboxNavigation,
      @NonNull CheckBox checkboxReset, @NonNull EditText editAlerts, @NonNull EditText editCount,
      @NonNull EditText editDaysMaintenance, @NonNull EditText editDistanceMaintenance,
      @NonNull EditText editFuelLevel, @NonNull EditText editStartMileage,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.btnEnd = btnEnd;
    this.btnStart = btnStart;
    this.btnValidate = btnValidate;
    this.checkboxAlertsClear = checkboxAlertsClear;
    this.checkboxDelayed = checkboxDelayed;
    this.checkboxDestination = checkboxDestination;
    this.checkboxInvalidTrips = checkboxInvalidTrips;
    this.checkboxMaintenancePassed = checkboxMaintenancePassed;
    this.checkboxNavigation = checkboxNavigation;
    this.checkboxReset = checkboxReset;
    this.editAlerts = editAlerts;
    this.editCount = editCount;
    this.editDaysMaintenance = editDaysMaintenance;
    this.editDistanceMaintenance = editDistanceMaintenance;
    this.editFuelLevel = editFuelLevel;
    this.editStartMileage = editStartMileage;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the ScrollView stored by the constructor; add it to a window or parent to show the
   * layout.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no parent-derived layout params; use
   * the three-argument form when a parent is at hand.
   */
  @NonNull
  public static ActivityDebugTripsGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugTripsGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching: the parent is used only to build fitting layout
    // params, and the explicit addView below does the attaching, so the returned root is the
    // layout's own ScrollView rather than the parent.
    View root = inflater.inflate(R.layout.activity_debug_trips_generator, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called on a root inflated elsewhere. The root must contain every ID below; if one is
   * missing, the method throws a NullPointerException instead of returning null.
   */
  @NonNull
  public static ActivityDebugTripsGeneratorBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource ID for the error below.
    int id;
    missingId: {
      // The order of these lookups fixes which ID the error names: with both btn_start and
      // txt_title absent, btn_start is checked first, the block is left there and the message
      // names btn_start.
      id = R.id.btn_end;
      Button btnEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // This ID and txt_title are read from com.peldeto.mym.myopel.R; the other IDs here come from
      // com.peldeto.mym.R.
      id = com.peldeto.mym.myopel.R.id.btn_validate;
      CustomButton btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.id.checkbox_alerts_clear;
      CheckBox checkboxAlertsClear = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAlertsClear == null) {
        break missingId;
      }

      id = R.id.checkbox_delayed;
      CheckBox checkboxDelayed = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDelayed == null) {
        break missingId;
      }

      id = R.id.checkbox_destination;
      CheckBox checkboxDestination = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDestination == null) {
        break missingId;
      }

      id = R.id.checkbox_invalidTrips;
      CheckBox checkboxInvalidTrips = ViewBindings.findChildViewById(rootView, id);
      if (checkboxInvalidTrips == null) {
        break missingId;
      }

      id = R.id.checkbox_maintenance_passed;
      CheckBox checkboxMaintenancePassed = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMaintenancePassed == null) {
        break missingId;
      }

      id = R.id.checkbox_navigation;
      CheckBox checkboxNavigation = ViewBindings.findChildViewById(rootView, id);
      if (checkboxNavigation == null) {
        break missingId;
      }

      id = R.id.checkbox_reset;
      CheckBox checkboxReset = ViewBindings.findChildViewById(rootView, id);
      if (checkboxReset == null) {
        break missingId;
      }

      id = R.id.edit_alerts;
      EditText editAlerts = ViewBindings.findChildViewById(rootView, id);
      if (editAlerts == null) {
        break missingId;
      }

      id = R.id.edit_count;
      EditText editCount = ViewBindings.findChildViewById(rootView, id);
      if (editCount == null) {
        break missingId;
      }

      id = R.id.edit_days_maintenance;
      EditText editDaysMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (editDaysMaintenance == null) {
        break missingId;
      }

      id = R.id.edit_distance_maintenance;
      EditText editDistanceMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (editDistanceMaintenance == null) {
        break missingId;
      }

      id = R.id.edit_fuel_level;
      EditText editFuelLevel = ViewBindings.findChildViewById(rootView, id);
      if (editFuelLevel == null) {
        break missingId;
      }

      id = R.id.edit_start_mileage;
      EditText editStartMileage = ViewBindings.findChildViewById(rootView, id);
      if (editStartMileage == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only if no lookup broke out of the block, so every argument here is non-null.
      return new ActivityDebugTripsGeneratorBinding((ScrollView) rootView, btnEnd, btnStart,
          btnValidate, checkboxAlertsClear, checkboxDelayed, checkboxDestination,
          checkboxInvalidTrips, checkboxMaintenancePassed, checkboxNavigation, checkboxReset,
          editAlerts, editCount, editDaysMaintenance, editDistanceMaintenance, editFuelLevel,
          editStartMileage, txtTitle);
    }
    // getResourceName turns the numeric ID into its full name of the form package:type/entry,
    // giving a message such as Missing required view with ID: package:id/edit_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
