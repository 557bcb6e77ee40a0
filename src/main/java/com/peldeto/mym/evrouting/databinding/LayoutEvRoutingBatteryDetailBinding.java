/*
 * Holds typed references to the twenty-nine child views of a battery detail layout, whose root is
 * a ConstraintLayout: text fields, image views, card views, two Groups, a LinearLayout container
 * and plain Views. Callers either inflate the resource through one of the two inflate overloads or
 * hand an existing view to bind. Either way, bind resolves each child by ID in a fixed order
 * before anything is constructed. The private constructor only stores what bind found, so every
 * field of a returned binding is non-null. A layout that lacks any listed ID makes bind throw,
 * naming the first absent ID in lookup order.
 */
package com.peldeto.mym.evrouting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.evrouting.R;

public final class LayoutEvRoutingBatteryDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView evRoutingAddress;

  @NonNull
  public final TextView evRoutingBattery;

  @NonNull
  public final TextView evRoutingBatteryArrival;

  @NonNull
  public final TextView evRoutingBatteryArrivalDest;

  @NonNull
  public final TextView evRoutingBatteryArrivalDestDigit;

  @NonNull
  public final TextView evRoutingBatteryArrivalDigit;

  @NonNull
  public final TextView evRoutingBatteryCharge;

  @NonNull
  public final TextView evRoutingBatteryChargeDigit;

  @NonNull
  public final TextView evRoutingBatteryDigit;

  @NonNull
  public final ImageView evRoutingCar;

  @NonNull
  public final CardView evRoutingCardViewChargingStn;

  @NonNull
  public final CardView evRoutingCardViewCurrent;

  @NonNull
  public final CardView evRoutingCardViewDest;

  @NonNull
  public final CardView evRoutingCardViewSeeMore;

  @NonNull
  public final ImageView evRoutingCharge;

  @NonNull
  public final TextView evRoutingChargeDest;

  /**
   * A ConstraintLayout Group, whose visibility setting applies to all the views it references.
   * Toggling it affects several children at once rather than one view.
   */
  @NonNull
  public final Group evRoutingChargingStnGroup;

  /**
   * Unlike most fields, this one is found under the snake_case ID
   * ev_routing_container_charging_station, so that name appears in the error if it is absent.
   */
  @NonNull
  public final LinearLayout evRoutingContainerChargingStation;

  @NonNull
  public final TextView evRoutingDetails;

  @NonNull
  public final ImageView evRoutingEllipse;

  @NonNull
  public final TextView evRoutingKmChargeStn;

  @NonNull
  public final TextView evRoutingKmSrc;

  @NonNull
  public final ImageView evRoutingMap;

  /**
   * Also resolved from a snake_case ID, ev_routing_see_more, not from an ID matching the field
   * name.
   */
  @NonNull
  public final TextView evRoutingSeeMore;

  @NonNull
  public final Group evRoutingSeeMoreGroup;

  /**
   * Typed as plain View, so any widget with this ID satisfies the lookup without a cast failure.
   */
  @NonNull
  public final View evRoutingViewCarCharge;

  @NonNull
  public final View evRoutingViewCharge;

  @NonNull
  public final View evRoutingViewEllipse;

  /**
   * A Guideline is a ConstraintLayout positioning helper. It is still bound like any other child,
   * and bind fails if it is missing.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Takes thirty parameters: the root first, then the twenty-nine children in field order. Many
   * are TextView, ImageView or CardView, so a swapped pair still compiles but silently points
   * fields at the wrong views; keep this list and the call in bind aligned.
   */
  private LayoutEvRoutingBatteryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView evRoutingAddress, @NonNull TextView evRoutingBattery,
      @NonNull TextView evRoutingBatteryArrival, @NonNull TextView evRoutingBatteryArrivalDest,
      @NonNull TextView evRoutingBatteryArrivalDestDigit,
      @NonNull TextView evRoutingBatteryArrivalDigit, @NonNull TextView evRoutingBatteryCharge,
      @NonNull TextView evRoutingBatteryChargeDigit, @NonNull TextView evRoutingBatteryDigit,
      @NonNull ImageView evRoutingCar, @NonNull CardView evRoutingCardViewChargingStn,
      @NonNull CardView evRoutingCardViewCurrent, @NonNull CardView evRoutingCardViewDest,
      @NonNull CardView evRoutingCardViewSeeMore, @NonNull ImageView evRoutingCharge,
      @NonNull TextView evRoutingChargeDest, @NonNull Group evRoutingChargingStnGroup,
      @NonNull LinearLayout evRoutingContainerChargingStation, @NonNull TextView evRoutingDetails,
      @NonNull ImageView evRoutingEllipse, @NonNull TextView evRoutingKmChargeStn,
      @NonNull TextView evRoutingKmSrc, @NonNull ImageView evRoutingMap,
      @NonNull TextView evRoutingSeeMore, @NonNull Group evRoutingSeeMoreGroup,
      @NonNull View evRoutingViewCarCharge, @NonNull View evRoutingViewCharge,
      @NonNull View evRoutingViewEllipse, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.evRoutingAddress = evRoutingAddress;
    this.evRoutingBattery = evRoutingBattery;
    this.evRoutingBatteryArrival = evRoutingBatteryArrival;
    this.evRoutingBatteryArrivalDest = evRoutingBatteryArrivalDest;
    this.evRoutingBatteryArrivalDestDigit = evRoutingBatteryArrivalDestDigit;
    this.evRoutingBatteryArrivalDigit = evRoutingBatteryArrivalDigit;
    this.evRoutingBatteryCharge = evRoutingBatteryCharge;
    this.evRoutingBatteryChargeDigit = evRoutingBatteryChargeDigit;
    this.evRoutingBatteryDigit = evRoutingBatteryDigit;
    this.evRoutingCar = evRoutingCar;
    this.evRoutingCardViewChargingStn = evRoutingCardViewChargingStn;
    this.evRoutingCardViewCurrent = evRoutingCardViewCurrent;
    this.evRoutingCardViewDest = evRoutingCardViewDest;
    this.evRoutingCardViewSeeMore = evRoutingCardViewSeeMore;
    this.evRoutingCharge = evRoutingCharge;
    this.evRoutingChargeDest = evRoutingChargeDest;
    this.evRoutingChargingStnGroup = evRoutingChargingStnGroup;
    this.evRoutingContainerChargingStation = evRoutingContainerChargingStation;
    this.evRoutingDetails = evRoutingDetails;
    this.evRoutingEllipse = evRoutingEllipse;
    this.evRoutingKmChargeStn = evRoutingKmChargeStn;
    this.evRoutingKmSrc = evRoutingKmSrc;
    this.evRoutingMap = evRoutingMap;
    this.evRoutingSeeMore = evRoutingSeeMore;
    this.evRoutingSeeMoreGroup = evRoutingSeeMoreGroup;
    this.evRoutingViewCarCharge = evRoutingViewCarCharge;
    this.evRoutingViewCharge = evRoutingViewCharge;
    this.evRoutingViewEllipse = evRoutingViewEllipse;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEvRoutingBatteryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent drops the root's layout parameters from the layout file. Use
    // the three-argument form when the destination container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEvRoutingBatteryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflation returns the layout's own root rather than
    // the parent. bind therefore receives the ConstraintLayout it expects.
    View root = inflater.inflate(R.layout.layout_ev_routing_battery_detail, parent, false);
    if (attachToParent) {
      // This dereferences parent without a check, so attachToParent true with a null parent throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEvRoutingBatteryDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Control leaves this block by the return at its end or by a break. Every break lands on the
    // message-building code below, with id set to the lookup that just failed.
    missingId: {
      // Assigning id before each lookup lets the shared error path report exactly which ID was
      // absent. For example, if only evRoutingBattery is missing, the message names
      // evRoutingBattery, even though later IDs were never checked.
      id = R.id.evRoutingAddress;
      // findChildViewById returns null when no descendant of rootView has the ID. The result is
      // cast to the declared type by the assignment, so a different widget type under this ID
      // throws ClassCastException, not the missing-view error.
      TextView evRoutingAddress = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingAddress == null) {
        break missingId;
      }

      id = R.id.evRoutingBattery;
      TextView evRoutingBattery = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingBattery == null) {
        break missingId;
      }

      id = R.id.evRoutingBatteryArrival;
      TextView evRoutingBatteryArrival = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingBatteryArrival == null) {
        break missingId;
      }

      id = R.id.evRoutingBatteryArrivalDest;
      TextView evRoutingBatteryArrivalDest = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingBatteryArrivalDest == null) {
        break missingId;
      }

      id = R.id.evRoutingBatteryArrivalDestDigit;
      TextView evRoutingBatteryArrivalDestDigit = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingBatteryArrivalDestDigit == null) {
        break missingId;
      }

      id = R.id.evRoutingBatteryArrivalDigit;
      TextView evRoutingBatteryArrivalDigit = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingBatteryArrivalDigit == null) {
        break missingId;
      }

      id = R.id.evRoutingBatteryCharge;
      TextView evRoutingBatteryCharge = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingBatteryCharge == null) {
        break missingId;
      }

      id = R.id.evRoutingBatteryChargeDigit;
      TextView evRoutingBatteryChargeDigit = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingBatteryChargeDigit == null) {
        break missingId;
      }

      id = R.id.evRoutingBatteryDigit;
      TextView evRoutingBatteryDigit = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingBatteryDigit == null) {
        break missingId;
      }

      id = R.id.evRoutingCar;
      ImageView evRoutingCar = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingCar == null) {
        break missingId;
      }

      // The four CardView lookups follow one another, so a layout missing both the
      // charging-station and destination cards reports only the charging-station one.
      id = R.id.evRoutingCardViewChargingStn;
      CardView evRoutingCardViewChargingStn = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingCardViewChargingStn == null) {
        break missingId;
      }

      id = R.id.evRoutingCardViewCurrent;
      CardView evRoutingCardViewCurrent = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingCardViewCurrent == null) {
        break missingId;
      }

      id = R.id.evRoutingCardViewDest;
      CardView evRoutingCardViewDest = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingCardViewDest == null) {
        break missingId;
      }

      id = R.id.evRoutingCardViewSeeMore;
      CardView evRoutingCardViewSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingCardViewSeeMore == null) {
        break missingId;
      }

      id = R.id.evRoutingCharge;
      ImageView evRoutingCharge = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingCharge == null) {
        break missingId;
      }

      id = R.id.evRoutingChargeDest;
      TextView evRoutingChargeDest = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingChargeDest == null) {
        break missingId;
      }

      id = R.id.evRoutingChargingStnGroup;
      // The two Group lookups go through the same search as ordinary views.
      Group evRoutingChargingStnGroup = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingChargingStnGroup == null) {
        break missingId;
      }

      // The ID constant here differs in style from the local name, so a rename of either must be
      // matched in the layout resource, not just in this class.
      id = R.id.ev_routing_container_charging_station;
      LinearLayout evRoutingContainerChargingStation = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingContainerChargingStation == null) {
        break missingId;
      }

      id = R.id.evRoutingDetails;
      TextView evRoutingDetails = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingDetails == null) {
        break missingId;
      }

      id = R.id.evRoutingEllipse;
      ImageView evRoutingEllipse = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingEllipse == null) {
        break missingId;
      }

      id = R.id.evRoutingKmChargeStn;
      TextView evRoutingKmChargeStn = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingKmChargeStn == null) {
        break missingId;
      }

      id = R.id.evRoutingKmSrc;
      TextView evRoutingKmSrc = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingKmSrc == null) {
        break missingId;
      }

      id = R.id.evRoutingMap;
      ImageView evRoutingMap = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingMap == null) {
        break missingId;
      }

      // Another snake_case ID; the TextView found here is stored as evRoutingSeeMore.
      id = R.id.ev_routing_see_more;
      TextView evRoutingSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingSeeMore == null) {
        break missingId;
      }

      id = R.id.evRoutingSeeMoreGroup;
      Group evRoutingSeeMoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingSeeMoreGroup == null) {
        break missingId;
      }

      id = R.id.evRoutingViewCarCharge;
      // evRoutingViewCarCharge, evRoutingViewCharge and evRoutingViewEllipse are checked only for
      // presence, since View accepts any widget type.
      View evRoutingViewCarCharge = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingViewCarCharge == null) {
        break missingId;
      }

      id = R.id.evRoutingViewCharge;
      View evRoutingViewCharge = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingViewCharge == null) {
        break missingId;
      }

      id = R.id.evRoutingViewEllipse;
      View evRoutingViewEllipse = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingViewEllipse == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // rootView is cast only here, after all twenty-nine children are found. A
      // non-ConstraintLayout root that has every ID therefore fails with ClassCastException, not a
      // missing-view message.
      return new LayoutEvRoutingBatteryDetailBinding((ConstraintLayout) rootView, evRoutingAddress,
          evRoutingBattery, evRoutingBatteryArrival, evRoutingBatteryArrivalDest,
          evRoutingBatteryArrivalDestDigit, evRoutingBatteryArrivalDigit, evRoutingBatteryCharge,
          evRoutingBatteryChargeDigit, evRoutingBatteryDigit, evRoutingCar,
          evRoutingCardViewChargingStn, evRoutingCardViewCurrent, evRoutingCardViewDest,
          evRoutingCardViewSeeMore, evRoutingCharge, evRoutingChargeDest,
          evRoutingChargingStnGroup, evRoutingContainerChargingStation, evRoutingDetails,
          evRoutingEllipse, evRoutingKmChargeStn, evRoutingKmSrc, evRoutingMap, evRoutingSeeMore,
          evRoutingSeeMoreGroup, evRoutingViewCarCharge, evRoutingViewCharge, evRoutingViewEllipse,
          guideline);
    }
    // getResourceName turns the integer ID back into its package:id/entry name, so the exception
    // text is readable. It would itself throw Resources.NotFoundException for an ID these
    // resources do not hold.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
