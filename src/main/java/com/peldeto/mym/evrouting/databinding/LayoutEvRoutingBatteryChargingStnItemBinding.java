/*
 * Holds typed references to the nine child views of one charging-station item layout, whose root
 * is a ConstraintLayout. The inflate overloads inflate the resource, optionally attach it to a
 * parent, and delegate to bind. bind resolves every child by ID before it calls the private
 * constructor, so a finished binding has every public field set once and non-null. A missing child
 * ends in a NullPointerException that names that resource, and no partly filled binding is
 * returned.
 */
package com.peldeto.mym.evrouting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.evrouting.R;

public final class LayoutEvRoutingBatteryChargingStnItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView evRoutingBatteryArrivalItem;

  @NonNull
  public final TextView evRoutingBatteryArrivalItemDigit;

  @NonNull
  public final TextView evRoutingBatteryChargeItem;

  @NonNull
  public final TextView evRoutingBatteryChargeItemDigit;

  @NonNull
  public final CardView evRoutingCardViewChargingStnItem;

  @NonNull
  public final ImageView evRoutingCharge;

  @NonNull
  public final TextView evRoutingKmChargeStn;

  @NonNull
  public final View evRoutingViewCharge;

  @NonNull
  public final Guideline guideline;

  /**
   * Arguments are assigned by position, and several share the TextView type. Reordering them still
   * compiles but swaps which view each field refers to, so the order must match the call in bind.
   */
  private LayoutEvRoutingBatteryChargingStnItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView evRoutingBatteryArrivalItem,
      @NonNull TextView evRoutingBatteryArrivalItemDigit,
      @NonNull TextView evRoutingBatteryChargeItem,
      @NonNull TextView evRoutingBatteryChargeItemDigit,
      @NonNull CardView evRoutingCardViewChargingStnItem, @NonNull ImageView evRoutingCharge,
      @NonNull TextView evRoutingKmChargeStn, @NonNull View evRoutingViewCharge,
      @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.evRoutingBatteryArrivalItem = evRoutingBatteryArrivalItem;
    this.evRoutingBatteryArrivalItemDigit = evRoutingBatteryArrivalItemDigit;
    this.evRoutingBatteryChargeItem = evRoutingBatteryChargeItem;
    this.evRoutingBatteryChargeItemDigit = evRoutingBatteryChargeItemDigit;
    this.evRoutingCardViewChargingStnItem = evRoutingCardViewChargingStnItem;
    this.evRoutingCharge = evRoutingCharge;
    this.evRoutingKmChargeStn = evRoutingKmChargeStn;
    this.evRoutingViewCharge = evRoutingViewCharge;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEvRoutingBatteryChargingStnItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form inflates with a null parent, so layout parameters declared on the root
    // in the layout file are not applied and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEvRoutingBatteryChargingStnItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ev_routing_battery_charging_stn_item, parent, false);
    // A caller passing attachToParent as true must also pass a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEvRoutingBatteryChargingStnItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path
    // below. At that point id still holds the ID whose lookup failed.
    missingId: {
      id = R.id.evRoutingBatteryArrivalItem;
      // findChildViewById searches beneath rootView and yields null when no child has the ID. Its
      // generic result is cast by the assignment, so a view of another type carrying this ID
      // throws ClassCastException instead of a null.
      TextView evRoutingBatteryArrivalItem = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingBatteryArrivalItem == null) {
        break missingId;
      }

      id = R.id.evRoutingBatteryArrivalItemDigit;
      TextView evRoutingBatteryArrivalItemDigit = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingBatteryArrivalItemDigit == null) {
        break missingId;
      }

      id = R.id.evRoutingBatteryChargeItem;
      TextView evRoutingBatteryChargeItem = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingBatteryChargeItem == null) {
        break missingId;
      }

      id = R.id.evRoutingBatteryChargeItemDigit;
      TextView evRoutingBatteryChargeItemDigit = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingBatteryChargeItemDigit == null) {
        break missingId;
      }

      id = R.id.evRoutingCardViewChargingStnItem;
      CardView evRoutingCardViewChargingStnItem = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingCardViewChargingStnItem == null) {
        break missingId;
      }

      id = R.id.evRoutingCharge;
      ImageView evRoutingCharge = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingCharge == null) {
        break missingId;
      }

      id = R.id.evRoutingKmChargeStn;
      TextView evRoutingKmChargeStn = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingKmChargeStn == null) {
        break missingId;
      }

      id = R.id.evRoutingViewCharge;
      View evRoutingViewCharge = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingViewCharge == null) {
        break missingId;
      }

      // The guideline is checked last, so reaching the return means all nine lookups succeeded.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a missing child is reported before
      // a wrong root type would be.
      return new LayoutEvRoutingBatteryChargingStnItemBinding((ConstraintLayout) rootView,
          evRoutingBatteryArrivalItem, evRoutingBatteryArrivalItemDigit, evRoutingBatteryChargeItem,
          evRoutingBatteryChargeItemDigit, evRoutingCardViewChargingStnItem, evRoutingCharge,
          evRoutingKmChargeStn, evRoutingViewCharge, guideline);
    }
    // getResourceName returns the package:type/entry form, so a missing guideline gives a message
    // ending in id/guideline. It throws Resources.NotFoundException only if these resources do not
    // know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
