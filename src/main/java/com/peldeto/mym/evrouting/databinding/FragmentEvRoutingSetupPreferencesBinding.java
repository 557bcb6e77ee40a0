/*
 * Looks up every named child of the fragment_ev_routing_setup_preferences layout once and keeps
 * each in a public final field with its concrete widget type, so callers need neither findViewById
 * nor casts. Either inflate overload inflates the layout under its NestedScrollView root and hands
 * that root to bind. bind resolves the 35 child ids in a fixed order. It either builds the binding
 * from all of them or throws for the first one it cannot find, so a binding never exists with a
 * view left out. After construction nothing in the instance changes.
 */
package com.peldeto.mym.evrouting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.evrouting.R;
import com.peldeto.mym.view.CustomButton;

public final class FragmentEvRoutingSetupPreferencesBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind casts it to NestedScrollView, so the layout
   * must have that class as its top element.
   */
  @NonNull private final NestedScrollView rootView;

  /**
   * Field names follow the layout ids, and bind fills every field before the constructor runs, so
   * no field of a built instance is null.
   */
  @NonNull public final TextView evRoutingArrivalBatteryLevel;

  @NonNull public final TextView evRoutingArrivalBatteryLevelDigit;

  /**
   * Typed as AppCompatSeekBar rather than View, so callers can use seek bar methods directly; the
   * lookup in bind narrows to this class, so the layout must declare a compatible widget under
   * this id.
   */
  @NonNull public final AppCompatSeekBar evRoutingArrivalBatteryLevelSeekbar;

  @NonNull public final TextView evRoutingAvoidToll;

  /**
   * Kept as SwitchCompat so its checked state can be read and set without a cast; bind narrows the
   * lookup result to this class.
   */
  @NonNull public final SwitchCompat evRoutingAvoidTollSwitch;

  /**
   * Held as plain View, so bind checks only that a view with this id exists, whatever its class.
   */
  @NonNull public final View evRoutingBar;

  /**
   * Declared with the project's CustomButton class; the view under this id in the layout must be
   * of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull public final CustomButton evRoutingCalculateRoute;

  @NonNull public final ImageView evRoutingCar;

  @NonNull public final ImageView evRoutingConnectorCableType;

  @NonNull public final CardView evRoutingConnectorCableTypeCard;

  @NonNull public final CardView evRoutingConnectorCcsCard;

  @NonNull public final ImageView evRoutingConnectorCcsType;

  /**
   * The CardView fields keep their card type, so card properties can be changed without a cast.
   */
  @NonNull public final CardView evRoutingCurrentLocationCardView;

  @NonNull public final TextView evRoutingCurrentTraffic;

  @NonNull public final SwitchCompat evRoutingCurrentTrafficSwitch;

  @NonNull public final CardView evRoutingDestinationCardView;

  @NonNull public final View evRoutingDivider;

  @NonNull public final View evRoutingDividerBatteryLevel;

  @NonNull public final View evRoutingDividerCurrentTraffic;

  @NonNull public final View evRoutingDividerPlugs;

  @NonNull public final TextView evRoutingERemoteSubscribeTextView;

  @NonNull public final ImageView evRoutingMap;

  /**
   * A Guideline is a View subclass from ConstraintLayout, so it is found by id and held like any
   * other child.
   */
  @NonNull public final Guideline evRoutingPlugGuideline;

  @NonNull public final ImageView evRoutingPlugInfo;

  @NonNull public final TextView evRoutingPlugs;

  @NonNull public final TextView evRoutingPlugsType1;

  @NonNull public final TextView evRoutingPlugsType2;

  @NonNull public final ImageView evRoutingPreferencesClose;

  @NonNull public final ImageView evRoutingPreferencesFavImageView;

  @NonNull public final ImageView evRoutingShare;

  @NonNull public final TextView evRoutingStartingBatteryLevel;

  @NonNull public final TextView evRoutingStartingBatteryLevelDigit;

  @NonNull public final AppCompatSeekBar evRoutingStartingBatteryLevelSeekbar;

  @NonNull public final TextView evRoutingTotalDist;

  @NonNull public final View evRoutingView;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view;
   * each argument is stored in the field of the same name.
   */
  private FragmentEvRoutingSetupPreferencesBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView evRoutingArrivalBatteryLevel,
      @NonNull TextView evRoutingArrivalBatteryLevelDigit,
      @NonNull AppCompatSeekBar evRoutingArrivalBatteryLevelSeekbar,
      @NonNull TextView evRoutingAvoidToll, @NonNull SwitchCompat evRoutingAvoidTollSwitch,
      @NonNull View evRoutingBar, @NonNull CustomButton evRoutingCalculateRoute,
      @NonNull ImageView evRoutingCar, @NonNull ImageView evRoutingConnectorCableType,
      @NonNull CardView evRoutingConnectorCableTypeCard,
      @NonNull CardView evRoutingConnectorCcsCard, @NonNull ImageView evRoutingConnectorCcsType,
      @NonNull CardView evRoutingCurrentLocationCardView,
      @NonNull TextView evRoutingCurrentTraffic,
      @NonNull SwitchCompat evRoutingCurrentTrafficSwitch,
      @NonNull CardView evRoutingDestinationCardView, @NonNull View evRoutingDivider,
      @NonNull View evRoutingDividerBatteryLevel, @NonNull View evRoutingDividerCurrentTraffic,
      @NonNull View evRoutingDividerPlugs, @NonNull TextView evRoutingERemoteSubscribeTextView,
      @NonNull ImageView evRoutingMap, @NonNull Guideline evRoutingPlugGuideline,
      @NonNull ImageView evRoutingPlugInfo, @NonNull TextView evRoutingPlugs,
      @NonNull TextView evRoutingPlugsType1, @NonNull TextView evRoutingPlugsType2,
      @NonNull ImageView evRoutingPreferencesClose,
      @NonNull ImageView evRoutingPreferencesFavImageView, @NonNull ImageView evRoutingShare,
      @NonNull TextView evRoutingStartingBatteryLevel,
      @NonNull TextView evRoutingStartingBatteryLevelDigit,
      @NonNull AppCompatSeekBar evRoutingStartingBatteryLevelSeekbar,
      @NonNull TextView evRoutingTotalDist, @NonNull View evRoutingView) {
    this.rootView = rootView;
    this.evRoutingArrivalBatteryLevel = evRoutingArrivalBatteryLevel;
    this.evRoutingArrivalBatteryLevelDigit = evRoutingArrivalBatteryLevelDigit;
    this.evRoutingArrivalBatteryLevelSeekbar = evRoutingArrivalBatteryLevelSeekbar;
    this.evRoutingAvoidToll = evRoutingAvoidToll;
    this.evRoutingAvoidTollSwitch = evRoutingAvoidTollSwitch;
    this.evRoutingBar = evRoutingBar;
    this.evRoutingCalculateRoute = evRoutingCalculateRoute;
    this.evRoutingCar = evRoutingCar;
    this.evRoutingConnectorCableType = evRoutingConnectorCableType;
    this.evRoutingConnectorCableTypeCard = evRoutingConnectorCableTypeCard;
    this.evRoutingConnectorCcsCard = evRoutingConnectorCcsCard;
    this.evRoutingConnectorCcsType = evRoutingConnectorCcsType;
    this.evRoutingCurrentLocationCardView = evRoutingCurrentLocationCardView;
    this.evRoutingCurrentTraffic = evRoutingCurrentTraffic;
    this.evRoutingCurrentTrafficSwitch = evRoutingCurrentTrafficSwitch;
    this.evRoutingDestinationCardView = evRoutingDestinationCardView;
    this.evRoutingDivider = evRoutingDivider;
    this.evRoutingDividerBatteryLevel = evRoutingDividerBatteryLevel;
    this.evRoutingDividerCurrentTraffic = evRoutingDividerCurrentTraffic;
    this.evRoutingDividerPlugs = evRoutingDividerPlugs;
    this.evRoutingERemoteSubscribeTextView = evRoutingERemoteSubscribeTextView;
    this.evRoutingMap = evRoutingMap;
    this.evRoutingPlugGuideline = evRoutingPlugGuideline;
    this.evRoutingPlugInfo = evRoutingPlugInfo;
    this.evRoutingPlugs = evRoutingPlugs;
    this.evRoutingPlugsType1 = evRoutingPlugsType1;
    this.evRoutingPlugsType2 = evRoutingPlugsType2;
    this.evRoutingPreferencesClose = evRoutingPreferencesClose;
    this.evRoutingPreferencesFavImageView = evRoutingPreferencesFavImageView;
    this.evRoutingShare = evRoutingShare;
    this.evRoutingStartingBatteryLevel = evRoutingStartingBatteryLevel;
    this.evRoutingStartingBatteryLevelDigit = evRoutingStartingBatteryLevelDigit;
    this.evRoutingStartingBatteryLevelSeekbar = evRoutingStartingBatteryLevelSeekbar;
    this.evRoutingTotalDist = evRoutingTotalDist;
    this.evRoutingView = evRoutingView;
  }

  /**
   * Returns the exact NestedScrollView given to bind, already narrowed from View, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvRoutingSetupPreferencesBinding inflate(@NonNull
      LayoutInflater inflater) {
    // Equivalent to the three-argument overload with no parent and no attaching, so the root gets
    // no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvRoutingSetupPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root receives layout params built by that container, but false so
    // LayoutInflater returns the layout's own root instead of the parent; bind needs that root and
    // not the container.
    View root = inflater.inflate(R.layout.fragment_ev_routing_setup_preferences, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is found with ViewBindings.findChildViewById, which returns null when no descendant
   * has the id. The first null breaks out of the labelled block, so later views are not searched.
   * For example, if every view up to ev_routing_plugs is found but ev_routing_plugs_type1 is
   * absent, the break happens there, id still holds that id, and the message names it.
   */
  @NonNull
  public static FragmentEvRoutingSetupPreferencesBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it identifies exactly the view that was
        // not found.
        int id;
    // The label marks only the block that each break leaves. The String local named missingId
    // further down is a separate name, because labels and variables use different namespaces in
    // Java.
    missingId:
        {
                  id = R.id.ev_routing_arrival_battery_level;
            // The generic result is narrowed to TextView at this assignment; a view of an
            // unrelated class under this id throws ClassCastException rather than yielding null.
            TextView evRoutingArrivalBatteryLevel = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingArrivalBatteryLevel == null) {
              break missingId;
            }

                  id = R.id.ev_routing_arrival_battery_level_digit;
            TextView evRoutingArrivalBatteryLevelDigit = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingArrivalBatteryLevelDigit == null) {
              break missingId;
            }

                  // Each lookup goes through its R constant, so the id must match the layout
                  // exactly as written, camelCase or snake_case.
                  id = R.id.evRoutingArrivalBatteryLevelSeekbar;
            AppCompatSeekBar evRoutingArrivalBatteryLevelSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingArrivalBatteryLevelSeekbar == null) {
              break missingId;
            }

                  id = R.id.ev_routing_avoid_toll;
            TextView evRoutingAvoidToll = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingAvoidToll == null) {
              break missingId;
            }

                  id = R.id.evRoutingAvoidTollSwitch;
            SwitchCompat evRoutingAvoidTollSwitch = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingAvoidTollSwitch == null) {
              break missingId;
            }

                  id = R.id.ev_routing_bar;
            // Only presence is tested here; a View-typed field accepts a view of any class.
            View evRoutingBar = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingBar == null) {
              break missingId;
            }

                  id = R.id.evRoutingCalculateRoute;
            // The narrowing to the project's CustomButton happens on this assignment, after the id
            // has been found.
            CustomButton evRoutingCalculateRoute = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingCalculateRoute == null) {
              break missingId;
            }

                  id = R.id.ev_routing_car;
            ImageView evRoutingCar = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingCar == null) {
              break missingId;
            }

                  id = R.id.evRoutingConnectorCableType;
            ImageView evRoutingConnectorCableType = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingConnectorCableType == null) {
              break missingId;
            }

                  id = R.id.evRoutingConnectorCableTypeCard;
            CardView evRoutingConnectorCableTypeCard = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingConnectorCableTypeCard == null) {
              break missingId;
            }

                  id = R.id.evRoutingConnectorCcsCard;
            CardView evRoutingConnectorCcsCard = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingConnectorCcsCard == null) {
              break missingId;
            }

                  id = R.id.evRoutingConnectorCcsType;
            ImageView evRoutingConnectorCcsType = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingConnectorCcsType == null) {
              break missingId;
            }

                  id = R.id.evRoutingCurrentLocationCardView;
            CardView evRoutingCurrentLocationCardView = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingCurrentLocationCardView == null) {
              break missingId;
            }

                  id = R.id.ev_routing_current_traffic;
            TextView evRoutingCurrentTraffic = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingCurrentTraffic == null) {
              break missingId;
            }

                  id = R.id.evRoutingCurrentTrafficSwitch;
            SwitchCompat evRoutingCurrentTrafficSwitch = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingCurrentTrafficSwitch == null) {
              break missingId;
            }

                  id = R.id.evRoutingDestinationCardView;
            CardView evRoutingDestinationCardView = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingDestinationCardView == null) {
              break missingId;
            }

                  id = R.id.ev_routing_divider;
            View evRoutingDivider = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingDivider == null) {
              break missingId;
            }

                  id = R.id.ev_routing_divider_battery_level;
            View evRoutingDividerBatteryLevel = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingDividerBatteryLevel == null) {
              break missingId;
            }

                  id = R.id.ev_routing_divider_current_traffic;
            View evRoutingDividerCurrentTraffic = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingDividerCurrentTraffic == null) {
              break missingId;
            }

                  id = R.id.ev_routing_divider_plugs;
            View evRoutingDividerPlugs = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingDividerPlugs == null) {
              break missingId;
            }

                  id = R.id.evRoutingERemoteSubscribeTextView;
            TextView evRoutingERemoteSubscribeTextView = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingERemoteSubscribeTextView == null) {
              break missingId;
            }

                  id = R.id.ev_routing_map;
            ImageView evRoutingMap = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingMap == null) {
              break missingId;
            }

                  id = R.id.evRoutingPlugGuideline;
            // The Guideline is looked up through the same child search as the visible widgets, so
            // a layout without it fails binding like any other missing view.
            Guideline evRoutingPlugGuideline = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingPlugGuideline == null) {
              break missingId;
            }

                  id = R.id.evRoutingPlugInfo;
            ImageView evRoutingPlugInfo = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingPlugInfo == null) {
              break missingId;
            }

                  id = R.id.ev_routing_plugs;
            // Lookups run in field order, so when several views are absent only the earliest one
            // in this sequence appears in the exception.
            TextView evRoutingPlugs = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingPlugs == null) {
              break missingId;
            }

                  id = R.id.ev_routing_plugs_type1;
            TextView evRoutingPlugsType1 = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingPlugsType1 == null) {
              break missingId;
            }

                  id = R.id.ev_routing_plugs_type2;
            TextView evRoutingPlugsType2 = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingPlugsType2 == null) {
              break missingId;
            }

                  id = R.id.evRoutingPreferencesClose;
            ImageView evRoutingPreferencesClose = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingPreferencesClose == null) {
              break missingId;
            }

                  id = R.id.evRoutingPreferencesFavImageView;
            ImageView evRoutingPreferencesFavImageView = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingPreferencesFavImageView == null) {
              break missingId;
            }

                  id = R.id.evRoutingShare;
            ImageView evRoutingShare = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingShare == null) {
              break missingId;
            }

                  id = R.id.ev_routing_starting_battery_level;
            TextView evRoutingStartingBatteryLevel = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingStartingBatteryLevel == null) {
              break missingId;
            }

                  id = R.id.ev_routing_starting_battery_level_digit;
            TextView evRoutingStartingBatteryLevelDigit = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingStartingBatteryLevelDigit == null) {
              break missingId;
            }

                  // The second seek bar goes through the same checked path as the first, with its
                  // own id and its own null test.
                  id = R.id.evRoutingStartingBatteryLevelSeekbar;
            AppCompatSeekBar evRoutingStartingBatteryLevelSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingStartingBatteryLevelSeekbar == null) {
              break missingId;
            }

                  id = R.id.evRoutingTotalDist;
            TextView evRoutingTotalDist = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingTotalDist == null) {
              break missingId;
            }

                  id = R.id.ev_routing_view;
            // Final lookup; getting past this check means every required view was found.
            View evRoutingView = ViewBindings.findChildViewById(rootView, id);
            if (evRoutingView == null) {
              break missingId;
            }

            // Reached only when no break happened, so every argument is non-null; the root cast
            // still requires a NestedScrollView at the top of the layout.
            return new FragmentEvRoutingSetupPreferencesBinding((NestedScrollView) rootView, evRoutingArrivalBatteryLevel, evRoutingArrivalBatteryLevelDigit, evRoutingArrivalBatteryLevelSeekbar, evRoutingAvoidToll, evRoutingAvoidTollSwitch, evRoutingBar, evRoutingCalculateRoute, evRoutingCar, evRoutingConnectorCableType, evRoutingConnectorCableTypeCard, evRoutingConnectorCcsCard, evRoutingConnectorCcsType, evRoutingCurrentLocationCardView, evRoutingCurrentTraffic, evRoutingCurrentTrafficSwitch, evRoutingDestinationCardView, evRoutingDivider, evRoutingDividerBatteryLevel, evRoutingDividerCurrentTraffic, evRoutingDividerPlugs, evRoutingERemoteSubscribeTextView, evRoutingMap, evRoutingPlugGuideline, evRoutingPlugInfo, evRoutingPlugs, evRoutingPlugsType1, evRoutingPlugsType2, evRoutingPreferencesClose, evRoutingPreferencesFavImageView, evRoutingShare, evRoutingStartingBatteryLevel, evRoutingStartingBatteryLevelDigit, evRoutingStartingBatteryLevelSeekbar, evRoutingTotalDist, evRoutingView);
          }
        // Runs only after a break. getResourceName turns the numeric id into the
        // package:type/entry form, so the message carries a readable name, and it throws
        // Resources.NotFoundException if id is not a valid resource.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException carrying that resource name, the same
        // exception type bind uses elsewhere in these bindings for a null root.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
