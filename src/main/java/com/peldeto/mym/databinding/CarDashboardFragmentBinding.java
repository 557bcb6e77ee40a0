/*
 * Holds typed references to the views of the car_dashboard_fragment layout, so callers reach them
 * without repeated lookups. Either inflate method builds the view tree from that layout and passes
 * it to bind, or a caller hands an already inflated tree to bind directly. bind looks up each
 * required child by id in a fixed order, wraps the order-progress child in its own binding, and
 * only then calls the private constructor, so every public field of a finished instance refers to
 * a found view. The first id that cannot be found stops the process with an exception naming that
 * resource.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.view.RefreshButtonView;
import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

/**
 * All fields are final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from.
 */
public final class CarDashboardFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayoutCompat; it is the same object bind received, cast to that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CustomButton addVehicle;

  @NonNull
  public final TextView amiChargeEstimatedTitle;

  @NonNull
  public final TextView amiChargeEstimatedValue;

  @NonNull
  public final ConstraintLayout carDashboardContainer;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final CardView cardO2xPlayBluetooth;

  @NonNull
  public final CardView cardViewDriveMode;

  @NonNull
  public final LinearLayout containerNoCar;

  @NonNull
  public final TextView electricRange;

  @NonNull
  public final TextView electricRangeUnit;

  @NonNull
  public final TextView fuelRange;

  @NonNull
  public final TextView fuelRangeUnit;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageAmiFindStation;

  @NonNull
  public final ImageView imageElectricBattery;

  @NonNull
  public final ImageView imageFuelBattery;

  @NonNull
  public final ImageView imageHalo;

  @NonNull
  public final ImageView imageHydrogenBattery;

  @NonNull
  public final ImageView imagePlugged;

  @NonNull
  public final ImageView ivO2xSwitchModeCompact;

  @NonNull
  public final TextView lastUpdateText;

  /**
   * Holds a nested binding built from the child with id layout_order_progress, not that child view
   * itself; the views inside that child are reached through this object's own fields.
   */
  @NonNull
  public final LayoutDashboardOrderProgressBinding layoutOrderProgress;

  @NonNull
  public final ImageView noCarImage;

  @NonNull
  public final CustomTextView noCarTittle;

  @NonNull
  public final ConstraintLayout o2xAlerts;

  @NonNull
  public final ImageView o2xAlertsArrow;

  @NonNull
  public final ImageView o2xAlertsIcon;

  @NonNull
  public final TextView o2xAlertsText;

  @NonNull
  public final ProgressBar progressBarElectric;

  @NonNull
  public final ProgressBar progressBarFuel;

  @NonNull
  public final RefreshButtonView progressBarRefresh;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvAmiFindStation;

  @NonNull
  public final TextView tvAmiOdometerRange;

  @NonNull
  public final TextView tvAmiOdometerUnit;

  @NonNull
  public final TextView tvConnectToMyAmi;

  @NonNull
  public final Button tvO2xSwitchMode;

  /**
   * Private, so instances come only from bind, which passes values that have each passed a null
   * check. The argument order must match the call in bind position by position: many parameters
   * share a type, so a swap would still compile but would wire the wrong view to a field.
   */
  private CarDashboardFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CustomButton addVehicle, @NonNull TextView amiChargeEstimatedTitle,
      @NonNull TextView amiChargeEstimatedValue, @NonNull ConstraintLayout carDashboardContainer,
      @NonNull ImageView carImage, @NonNull CardView cardO2xPlayBluetooth,
      @NonNull CardView cardViewDriveMode, @NonNull LinearLayout containerNoCar,
      @NonNull TextView electricRange, @NonNull TextView electricRangeUnit,
      @NonNull TextView fuelRange, @NonNull TextView fuelRangeUnit, @NonNull Guideline guideline,
      @NonNull ImageView imageAmiFindStation, @NonNull ImageView imageElectricBattery,
      @NonNull ImageView imageFuelBattery, @NonNull ImageView imageHalo,
      @NonNull ImageView imageHydrogenBattery, @NonNull ImageView imagePlugged,
      @NonNull ImageView ivO2xSwitchModeCompact, @NonNull TextView lastUpdateText,
      @NonNull LayoutDashboardOrderProgressBinding layoutOrderProgress,
      @NonNull ImageView noCarImage, @NonNull CustomTextView noCarTittle,
      @NonNull ConstraintLayout o2xAlerts, @NonNull ImageView o2xAlertsArrow,
      @NonNull ImageView o2xAlertsIcon, @NonNull TextView o2xAlertsText,
      @NonNull ProgressBar progressBarElectric, @NonNull ProgressBar progressBarFuel,
      @NonNull RefreshButtonView progressBarRefresh, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView tvAmiFindStation, @NonNull TextView tvAmiOdometerRange,
      @NonNull TextView tvAmiOdometerUnit, @NonNull TextView tvConnectToMyAmi,
      @NonNull Button tvO2xSwitchMode) {
    this.rootView = rootView;
    this.addVehicle = addVehicle;
    this.amiChargeEstimatedTitle = amiChargeEstimatedTitle;
    this.amiChargeEstimatedValue = amiChargeEstimatedValue;
    this.carDashboardContainer = carDashboardContainer;
    this.carImage = carImage;
    this.cardO2xPlayBluetooth = cardO2xPlayBluetooth;
    this.cardViewDriveMode = cardViewDriveMode;
    this.containerNoCar = containerNoCar;
    this.electricRange = electricRange;
    this.electricRangeUnit = electricRangeUnit;
    this.fuelRange = fuelRange;
    this.fuelRangeUnit = fuelRangeUnit;
    this.guideline = guideline;
    this.imageAmiFindStation = imageAmiFindStation;
    this.imageElectricBattery = imageElectricBattery;
    this.imageFuelBattery = imageFuelBattery;
    this.imageHalo = imageHalo;
    this.imageHydrogenBattery = imageHydrogenBattery;
    this.imagePlugged = imagePlugged;
    this.ivO2xSwitchModeCompact = ivO2xSwitchModeCompact;
    this.lastUpdateText = lastUpdateText;
    this.layoutOrderProgress = layoutOrderProgress;
    this.noCarImage = noCarImage;
    this.noCarTittle = noCarTittle;
    this.o2xAlerts = o2xAlerts;
    this.o2xAlertsArrow = o2xAlertsArrow;
    this.o2xAlertsIcon = o2xAlertsIcon;
    this.o2xAlertsText = o2xAlertsText;
    this.progressBarElectric = progressBarElectric;
    this.progressBarFuel = progressBarFuel;
    this.progressBarRefresh = progressBarRefresh;
    this.relativeLayout = relativeLayout;
    this.tvAmiFindStation = tvAmiFindStation;
    this.tvAmiOdometerRange = tvAmiOdometerRange;
    this.tvAmiOdometerUnit = tvAmiOdometerUnit;
    this.tvConnectToMyAmi = tvConnectToMyAmi;
    this.tvO2xSwitchMode = tvO2xSwitchMode;
  }

  /**
   * Returns the view the binding was built from; after inflate with attachToParent false, that
   * root is still detached and the caller must place it.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout parameters in the root's XML are not turned into
   * LayoutParams, and the result is left detached for the caller.
   */
  @NonNull
  public static CarDashboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarDashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false so that the inflater returns the layout root itself;
    // passing the real parent still lets the inflater build fitting LayoutParams for it.
    View root = inflater.inflate(R.layout.car_dashboard_fragment, parent, false);
    // The root is added after inflation rather than by the inflater, because an inflater that
    // attaches returns the parent, and bind needs the layout root.
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here, after
      // inflation has already run.
      parent.addView(root);
    }
    // The inflated root goes through the same checks as a caller-supplied view, so a layout
    // lacking any required id fails here too.
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere from this layout. The root must be a LinearLayoutCompat, but
   * that cast only runs after every lookup has succeeded.
   */
  @NonNull
  public static CarDashboardFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set and ends in the exception below.
    int id;
    // Example: if the layout lacks car_image, the first four lookups succeed, id is set to
    // car_image, the null check breaks out, and the message names car_image's resource; no later
    // ids are tried.
    missingId: {
      id = ViewIds.add_vehicle;
      // Each lookup searches the root's descendants. A view whose id matches but whose class
      // differs from the local's type throws ClassCastException at the assignment instead of being
      // reported as missing.
      CustomButton addVehicle = ViewBindings.findChildViewById(rootView, id);
      if (addVehicle == null) {
        break missingId;
      }

      id = ViewIds.ami_charge_estimated_title;
      TextView amiChargeEstimatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (amiChargeEstimatedTitle == null) {
        break missingId;
      }

      id = ViewIds.ami_charge_estimated_value;
      TextView amiChargeEstimatedValue = ViewBindings.findChildViewById(rootView, id);
      if (amiChargeEstimatedValue == null) {
        break missingId;
      }

      id = ViewIds.car_dashboard_container;
      ConstraintLayout carDashboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (carDashboardContainer == null) {
        break missingId;
      }

      id = ViewIds.car_image;
      ImageView carImage = ViewBindings.findChildViewById(rootView, id);
      if (carImage == null) {
        break missingId;
      }

      id = ViewIds.card_o2x_play_bluetooth;
      CardView cardO2xPlayBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (cardO2xPlayBluetooth == null) {
        break missingId;
      }

      id = ViewIds.card_view_drive_mode;
      CardView cardViewDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDriveMode == null) {
        break missingId;
      }

      id = ViewIds.container_no_car;
      LinearLayout containerNoCar = ViewBindings.findChildViewById(rootView, id);
      if (containerNoCar == null) {
        break missingId;
      }

      id = ViewIds.electric_range;
      TextView electricRange = ViewBindings.findChildViewById(rootView, id);
      if (electricRange == null) {
        break missingId;
      }

      id = ViewIds.electric_range_unit;
      TextView electricRangeUnit = ViewBindings.findChildViewById(rootView, id);
      if (electricRangeUnit == null) {
        break missingId;
      }

      id = ViewIds.fuel_range;
      TextView fuelRange = ViewBindings.findChildViewById(rootView, id);
      if (fuelRange == null) {
        break missingId;
      }

      id = ViewIds.fuel_range_unit;
      TextView fuelRangeUnit = ViewBindings.findChildViewById(rootView, id);
      if (fuelRangeUnit == null) {
        break missingId;
      }

      id = ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.image_ami_find_station;
      ImageView imageAmiFindStation = ViewBindings.findChildViewById(rootView, id);
      if (imageAmiFindStation == null) {
        break missingId;
      }

      id = ViewIds.image_electric_battery;
      ImageView imageElectricBattery = ViewBindings.findChildViewById(rootView, id);
      if (imageElectricBattery == null) {
        break missingId;
      }

      id = ViewIds.image_fuel_battery;
      ImageView imageFuelBattery = ViewBindings.findChildViewById(rootView, id);
      if (imageFuelBattery == null) {
        break missingId;
      }

      id = ViewIds.image_halo;
      ImageView imageHalo = ViewBindings.findChildViewById(rootView, id);
      if (imageHalo == null) {
        break missingId;
      }

      id = ViewIds.image_hydrogen_battery;
      ImageView imageHydrogenBattery = ViewBindings.findChildViewById(rootView, id);
      if (imageHydrogenBattery == null) {
        break missingId;
      }

      id = ViewIds.image_plugged;
      ImageView imagePlugged = ViewBindings.findChildViewById(rootView, id);
      if (imagePlugged == null) {
        break missingId;
      }

      id = ViewIds.iv_o2x_switch_mode_compact;
      ImageView ivO2xSwitchModeCompact = ViewBindings.findChildViewById(rootView, id);
      if (ivO2xSwitchModeCompact == null) {
        break missingId;
      }

      id = ViewIds.last_update_text;
      TextView lastUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateText == null) {
        break missingId;
      }

      id = ViewIds.layout_order_progress;
      // Looked up as a plain View because the field stores a binding rather than this view. The
      // null check comes first, so an absent child is reported by this method's own exception.
      View layoutOrderProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderProgress == null) {
        break missingId;
      }
      // The nested binding, not the found view, is what goes to the constructor as
      // layoutOrderProgress.
      LayoutDashboardOrderProgressBinding binding_layoutOrderProgress = LayoutDashboardOrderProgressBinding.bind(layoutOrderProgress);

      id = ViewIds.no_car_image;
      ImageView noCarImage = ViewBindings.findChildViewById(rootView, id);
      if (noCarImage == null) {
        break missingId;
      }

      id = ViewIds.no_car_tittle;
      CustomTextView noCarTittle = ViewBindings.findChildViewById(rootView, id);
      if (noCarTittle == null) {
        break missingId;
      }

      id = ViewIds.o2x_alerts;
      ConstraintLayout o2xAlerts = ViewBindings.findChildViewById(rootView, id);
      if (o2xAlerts == null) {
        break missingId;
      }

      id = ViewIds.o2x_alerts_arrow;
      ImageView o2xAlertsArrow = ViewBindings.findChildViewById(rootView, id);
      if (o2xAlertsArrow == null) {
        break missingId;
      }

      id = ViewIds.o2x_alerts_icon;
      ImageView o2xAlertsIcon = ViewBindings.findChildViewById(rootView, id);
      if (o2xAlertsIcon == null) {
        break missingId;
      }

      id = ViewIds.o2x_alerts_text;
      TextView o2xAlertsText = ViewBindings.findChildViewById(rootView, id);
      if (o2xAlertsText == null) {
        break missingId;
      }

      id = ViewIds.progress_bar_electric;
      ProgressBar progressBarElectric = ViewBindings.findChildViewById(rootView, id);
      if (progressBarElectric == null) {
        break missingId;
      }

      id = ViewIds.progress_bar_fuel;
      ProgressBar progressBarFuel = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFuel == null) {
        break missingId;
      }

      id = ViewIds.progress_bar_refresh;
      RefreshButtonView progressBarRefresh = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRefresh == null) {
        break missingId;
      }

      id = ViewIds.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_ami_find_station;
      TextView tvAmiFindStation = ViewBindings.findChildViewById(rootView, id);
      if (tvAmiFindStation == null) {
        break missingId;
      }

      id = ViewIds.tv_ami_odometer_range;
      TextView tvAmiOdometerRange = ViewBindings.findChildViewById(rootView, id);
      if (tvAmiOdometerRange == null) {
        break missingId;
      }

      id = ViewIds.tv_ami_odometer_unit;
      TextView tvAmiOdometerUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAmiOdometerUnit == null) {
        break missingId;
      }

      id = ViewIds.tv_connect_to_my_ami;
      TextView tvConnectToMyAmi = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectToMyAmi == null) {
        break missingId;
      }

      id = ViewIds.tv_o2x_switch_mode;
      Button tvO2xSwitchMode = ViewBindings.findChildViewById(rootView, id);
      if (tvO2xSwitchMode == null) {
        break missingId;
      }

      // The cast of rootView comes last. A root of the wrong type whose children are all present
      // therefore throws ClassCastException, not the missing-view exception.
      return new CarDashboardFragmentBinding((LinearLayoutCompat) rootView, addVehicle,
          amiChargeEstimatedTitle, amiChargeEstimatedValue, carDashboardContainer, carImage,
          cardO2xPlayBluetooth, cardViewDriveMode, containerNoCar, electricRange, electricRangeUnit,
          fuelRange, fuelRangeUnit, guideline, imageAmiFindStation, imageElectricBattery,
          imageFuelBattery, imageHalo, imageHydrogenBattery, imagePlugged, ivO2xSwitchModeCompact,
          lastUpdateText, binding_layoutOrderProgress, noCarImage, noCarTittle, o2xAlerts,
          o2xAlertsArrow, o2xAlertsIcon, o2xAlertsText, progressBarElectric, progressBarFuel,
          progressBarRefresh, relativeLayout, tvAmiFindStation, tvAmiOdometerRange,
          tvAmiOdometerUnit, tvConnectToMyAmi, tvO2xSwitchMode);
    }
    // Reached only by a break, with id holding the id whose lookup returned null. getResourceName
    // turns it into its package:type/name form; if the id has no resource entry, that call throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The text ends with the resource name, so the stack trace alone shows which required view the
    // inflated layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
