/*
 * Binds a settings layout whose root is a ConstraintLayout holding five editable rows, each paired
 * with a divider view. Callers either inflate the layout through one of the inflate overloads or
 * pass an already inflated root to bind, and both paths end in bind. It looks up every required
 * child by id, wraps each row view in its own ItemSettingsEditableRefactoBinding, and hands the
 * results to the private constructor. Any missing child makes bind throw rather than return a
 * partial binding, so every public field of a returned instance is set.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.myopel.R.MyopelViewIds;

public final class ActivitySettingsUnitsRefactoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the result of ItemSettingsEditableRefactoBinding.bind on the row view, not the raw View;
   * each divider beside a row is kept as a plain View.
   */
  @NonNull
  public final ItemSettingsEditableRefactoBinding groupAvgConsumption;

  @NonNull
  public final View groupAvgConsumptionDivider;

  @NonNull
  public final ItemSettingsEditableRefactoBinding groupCurrency;

  @NonNull
  public final View groupCurrencyDivider;

  @NonNull
  public final ItemSettingsEditableRefactoBinding groupDistance;

  @NonNull
  public final View groupDistanceDivider;

  @NonNull
  public final ItemSettingsEditableRefactoBinding groupFuelPrice;

  @NonNull
  public final View groupFuelPriceDivider;

  @NonNull
  public final ItemSettingsEditableRefactoBinding groupVolume;

  @NonNull
  public final View groupVolumeDivider;

  private ActivitySettingsUnitsRefactoBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ItemSettingsEditableRefactoBinding groupAvgConsumption,
      @NonNull View groupAvgConsumptionDivider,
      @NonNull ItemSettingsEditableRefactoBinding groupCurrency,
      @NonNull View groupCurrencyDivider,
      @NonNull ItemSettingsEditableRefactoBinding groupDistance,
      @NonNull View groupDistanceDivider,
      @NonNull ItemSettingsEditableRefactoBinding groupFuelPrice,
      @NonNull View groupFuelPriceDivider,
      @NonNull ItemSettingsEditableRefactoBinding groupVolume,
      @NonNull View groupVolumeDivider) {
    this.rootView = rootView;
    this.groupAvgConsumption = groupAvgConsumption;
    this.groupAvgConsumptionDivider = groupAvgConsumptionDivider;
    this.groupCurrency = groupCurrency;
    this.groupCurrencyDivider = groupCurrencyDivider;
    this.groupDistance = groupDistance;
    this.groupDistanceDivider = groupDistanceDivider;
    this.groupFuelPrice = groupFuelPrice;
    this.groupFuelPriceDivider = groupFuelPriceDivider;
    this.groupVolume = groupVolume;
    this.groupVolumeDivider = groupVolumeDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsUnitsRefactoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsUnitsRefactoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here and attaching is done by addView below, so the value
    // returned is the layout's own root even when a parent is given; a non-null parent still
    // supplies layout params during inflation.
    View root = inflater.inflate(R.layout.activity_settings_units_refacto, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly and a null
    // parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsUnitsRefactoBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block; its id is reported below.
    int id;
    // Each row is found and bound before its divider is looked up. A null row skips the rest of
    // the nested ifs and falls to the end of the block with id still holding that row's id, while
    // a null divider uses break; both reach the same throw. For example, if group_currency is
    // absent, id equals MyopelViewIds.group_currency when the block ends, and that name is
    // reported.
    missingId: {
      id = MyopelViewIds.group_avg_consumption;
      View groupAvgConsumption = ViewBindings.findChildViewById(rootView, id);
      if (groupAvgConsumption != null) {
        // The row is bound before its divider is checked, so anything thrown by the row's own bind
        // surfaces ahead of a missing-divider error.
        ItemSettingsEditableRefactoBinding binding_groupAvgConsumption = ItemSettingsEditableRefactoBinding.bind(groupAvgConsumption);
        id = ViewIds.group_avg_consumption_divider;
        View groupAvgConsumptionDivider = ViewBindings.findChildViewById(rootView, id);
        if (groupAvgConsumptionDivider == null) {
          break missingId;
        }

        id = MyopelViewIds.group_currency;
        View groupCurrency = ViewBindings.findChildViewById(rootView, id);
        if (groupCurrency != null) {
          ItemSettingsEditableRefactoBinding binding_groupCurrency = ItemSettingsEditableRefactoBinding.bind(groupCurrency);
          id = MyopelViewIds.group_currency_divider;
          View groupCurrencyDivider = ViewBindings.findChildViewById(rootView, id);
          if (groupCurrencyDivider == null) {
            break missingId;
          }

          id = MyopelViewIds.group_distance;
          View groupDistance = ViewBindings.findChildViewById(rootView, id);
          if (groupDistance != null) {
            ItemSettingsEditableRefactoBinding binding_groupDistance = ItemSettingsEditableRefactoBinding.bind(groupDistance);
            id = ViewIds.group_distance_divider;
            View groupDistanceDivider = ViewBindings.findChildViewById(rootView, id);
            if (groupDistanceDivider == null) {
              break missingId;
            }

            id = MyopelViewIds.group_fuel_price;
            View groupFuelPrice = ViewBindings.findChildViewById(rootView, id);
            if (groupFuelPrice != null) {
              ItemSettingsEditableRefactoBinding binding_groupFuelPrice = ItemSettingsEditableRefactoBinding.bind(groupFuelPrice);
              id = ViewIds.group_fuel_price_divider;
              View groupFuelPriceDivider = ViewBindings.findChildViewById(rootView, id);
              if (groupFuelPriceDivider == null) {
                break missingId;
              }

              id = MyopelViewIds.group_volume;
              View groupVolume = ViewBindings.findChildViewById(rootView, id);
              if (groupVolume != null) {
                ItemSettingsEditableRefactoBinding binding_groupVolume = ItemSettingsEditableRefactoBinding.bind(groupVolume);
                id = ViewIds.group_volume_divider;
                View groupVolumeDivider = ViewBindings.findChildViewById(rootView, id);
                if (groupVolumeDivider == null) {
                  break missingId;
                }

                // Reached only when all ten children were found; the cast requires the inflated
                // root to be a ConstraintLayout and throws ClassCastException otherwise.
                return new ActivitySettingsUnitsRefactoBinding((ConstraintLayout) rootView,
                    binding_groupAvgConsumption, groupAvgConsumptionDivider, binding_groupCurrency,
                    groupCurrencyDivider, binding_groupDistance, groupDistanceDivider,
                    binding_groupFuelPrice, groupFuelPriceDivider, binding_groupVolume,
                    groupVolumeDivider);
              }
            }
          }
        }
      }
    }
    // getResourceName turns the last tried id into its full package:type/entry name for the
    // message, and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
