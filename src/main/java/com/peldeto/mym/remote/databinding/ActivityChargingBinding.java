/*
 * Holds typed references to the views of the activity_charging layout so callers can reach them
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up thirty-two child views by id in a fixed order and constructs the binding only when every one
 * is found; otherwise it throws a NullPointerException naming the first id it could not find. Once
 * built, every public field is final and non-null, and getRoot returns the RelativeLayout the
 * lookups started from.
 */
package com.peldeto.mym.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.view.dialogs.NotificationView;
import com.peldeto.mym.remote.R;
import com.peldeto.mym.remote.view.custom.BatteryLevelProgress;

/**
 * Instances are immutable: all state is set once in the private constructor, and the only way to
 * obtain one is through inflate or bind.
 */
public final class ActivityChargingBinding implements ViewBinding {

    /**
     * The layout's top-level view, which is the same object bind received, cast to RelativeLayout;
     * unlike the other fields it is not found by id.
     */
    private final RelativeLayout rootView;

    /**
     * Each public view field below is filled by bind from the view with the matching id and is
     * never null in a constructed binding, because bind throws before construction if any lookup
     * fails.
     */
    public final BatteryLevelProgress batteryLevel;

    public final Barrier chargeDataBarrier;

    public final Barrier chargeScheduleSwitchBarrier;

    public final ImageView chargerPluggedStateIv;

    public final TextView chargerPluggedStateTv;

    public final TextView chargerPluggedTitleTv;

    public final ImageView chargingSpeedIv;

    public final TextView chargingSpeedTitleTv;

    public final TextView chargingSpeedTv;

    public final TextView chargingStateRangeTv;

    public final TextView chargingStateRangeUnitTv;

    public final TextView chargingStateRateTv;

    public final TextView chargingStateRateUnitTv;

    public final SwitchCompat chargingSwitch;

    public final TextView deferredChargeDisabledTv;

    public final ImageView deferredChargeScheduleIv;

    public final TextView deferredChargeScheduleTitleTv;

    public final TextView deferredChargeScheduleTv;

    public final TextView deferredChargingTv;

    public final TextView immediateChargingTv;

    public final ImageView infoButtonIv;

    public final TextView lastStateDateTv;

    public final com.base.view.dialogs.NotificationView notificationView;

    public final View overlayView;

    public final ImageView remainingChargeDurationIv;

    public final TextView remainingChargeDurationTitleTv;

    public final TextView remainingChargeDurationTv;

    public final RelativeLayout searchStationButton;

    public final ImageView searchStationIv;

    public final TextView searchStationTv;

    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Held only as View, so callers who need a more specific toolbar type must cast it themselves.
     */
    public final View toolbar;

    /**
     * Private so that bindings come only from bind, which has already checked every argument for
     * null; the constructor just stores each reference without further checks.
     */
    private ActivityChargingBinding(RelativeLayout rootView, BatteryLevelProgress batteryLevel,
            Barrier chargeDataBarrier, Barrier chargeScheduleSwitchBarrier,
            ImageView chargerPluggedStateIv, TextView chargerPluggedStateTv,
            TextView chargerPluggedTitleTv, ImageView chargingSpeedIv,
            TextView chargingSpeedTitleTv, TextView chargingSpeedTv,
            TextView chargingStateRangeTv, TextView chargingStateRangeUnitTv,
            TextView chargingStateRateTv, TextView chargingStateRateUnitTv,
            SwitchCompat chargingSwitch, TextView deferredChargeDisabledTv,
            ImageView deferredChargeScheduleIv, TextView deferredChargeScheduleTitleTv,
            TextView deferredChargeScheduleTv, TextView deferredChargingTv,
            TextView immediateChargingTv, ImageView infoButtonIv, TextView lastStateDateTv,
            NotificationView notificationView, View overlayView,
            ImageView remainingChargeDurationIv, TextView remainingChargeDurationTitleTv,
            TextView remainingChargeDurationTv, RelativeLayout searchStationButton,
            ImageView searchStationIv, TextView searchStationTv,
            SwipeRefreshLayout swipeRefreshLayout, View toolbar) {
        this.rootView = rootView;
        this.batteryLevel = batteryLevel;
        this.chargeDataBarrier = chargeDataBarrier;
        this.chargeScheduleSwitchBarrier = chargeScheduleSwitchBarrier;
        this.chargerPluggedStateIv = chargerPluggedStateIv;
        this.chargerPluggedStateTv = chargerPluggedStateTv;
        this.chargerPluggedTitleTv = chargerPluggedTitleTv;
        this.chargingSpeedIv = chargingSpeedIv;
        this.chargingSpeedTitleTv = chargingSpeedTitleTv;
        this.chargingSpeedTv = chargingSpeedTv;
        this.chargingStateRangeTv = chargingStateRangeTv;
        this.chargingStateRangeUnitTv = chargingStateRangeUnitTv;
        this.chargingStateRateTv = chargingStateRateTv;
        this.chargingStateRateUnitTv = chargingStateRateUnitTv;
        this.chargingSwitch = chargingSwitch;
        this.deferredChargeDisabledTv = deferredChargeDisabledTv;
        this.deferredChargeScheduleIv = deferredChargeScheduleIv;
        this.deferredChargeScheduleTitleTv = deferredChargeScheduleTitleTv;
        this.deferredChargeScheduleTv = deferredChargeScheduleTv;
        this.deferredChargingTv = deferredChargingTv;
        this.immediateChargingTv = immediateChargingTv;
        this.infoButtonIv = infoButtonIv;
        this.lastStateDateTv = lastStateDateTv;
        this.notificationView = notificationView;
        this.overlayView = overlayView;
        this.remainingChargeDurationIv = remainingChargeDurationIv;
        this.remainingChargeDurationTitleTv = remainingChargeDurationTitleTv;
        this.remainingChargeDurationTv = remainingChargeDurationTv;
        this.searchStationButton = searchStationButton;
        this.searchStationIv = searchStationIv;
        this.searchStationTv = searchStationTv;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    /**
     * The return type narrows ViewBinding's View to RelativeLayout, so callers get the concrete
     * root type without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, LayoutInflater builds no layout parameters for the root, so the root's
     * layout_ attributes are ignored until it is added to a container with its own parameters.
     */
    public static ActivityChargingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityChargingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here because LayoutInflater would otherwise return parent
        // instead of the inflated root, and bind needs the root itself; parent is still passed so
        // the root's layout parameters are generated from it.
        View root = inflater.inflate(R.layout.activity_charging, parent, false);
        // Adding the root by hand gives the same result as attaching during inflation; parent must
        // be non-null when attachToParent is true, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind can still throw here if the inflated layout lacks any of the required ids.
        return bind(root);
    }

    /**
     * Requires rootView to be a RelativeLayout with all thirty-two ids below it; a root of another
     * class fails with ClassCastException, but only after every lookup has succeeded.
     */
    public static ActivityChargingBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id lives outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed; each step assigns id before searching, which is what lets the error
        // message name the right view.
        missingId: {
            // Lookups run in field order and stop at the first miss. For example, if batteryLevel
            // is found but chargeDataBarrier is not, the break in the second check leaves id equal
            // to R.id.chargeDataBarrier, and no later id is searched at all.
            id = R.id.batteryLevel;
            // findChildViewById searches the views below rootView and returns null when none has
            // the id; the result is cast to the variable's type at this assignment, so a view of
            // the wrong class raises ClassCastException here instead of producing null.
            BatteryLevelProgress batteryLevel = ViewBindings.findChildViewById(rootView, id);
            if (batteryLevel == null) {
                break missingId;
            }

            id = R.id.chargeDataBarrier;
            Barrier chargeDataBarrier = ViewBindings.findChildViewById(rootView, id);
            if (chargeDataBarrier == null) {
                break missingId;
            }

            id = R.id.chargeScheduleSwitchBarrier;
            Barrier chargeScheduleSwitchBarrier = ViewBindings.findChildViewById(rootView, id);
            if (chargeScheduleSwitchBarrier == null) {
                break missingId;
            }

            id = R.id.chargerPluggedStateIv;
            ImageView chargerPluggedStateIv = ViewBindings.findChildViewById(rootView, id);
            if (chargerPluggedStateIv == null) {
                break missingId;
            }

            id = R.id.chargerPluggedStateTv;
            TextView chargerPluggedStateTv = ViewBindings.findChildViewById(rootView, id);
            if (chargerPluggedStateTv == null) {
                break missingId;
            }

            id = R.id.chargerPluggedTitleTv;
            TextView chargerPluggedTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (chargerPluggedTitleTv == null) {
                break missingId;
            }

            id = R.id.chargingSpeedIv;
            ImageView chargingSpeedIv = ViewBindings.findChildViewById(rootView, id);
            if (chargingSpeedIv == null) {
                break missingId;
            }

            id = R.id.chargingSpeedTitleTv;
            TextView chargingSpeedTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (chargingSpeedTitleTv == null) {
                break missingId;
            }

            id = R.id.chargingSpeedTv;
            TextView chargingSpeedTv = ViewBindings.findChildViewById(rootView, id);
            if (chargingSpeedTv == null) {
                break missingId;
            }

            id = R.id.chargingStateRangeTv;
            TextView chargingStateRangeTv = ViewBindings.findChildViewById(rootView, id);
            if (chargingStateRangeTv == null) {
                break missingId;
            }

            id = R.id.chargingStateRangeUnitTv;
            TextView chargingStateRangeUnitTv = ViewBindings.findChildViewById(rootView, id);
            if (chargingStateRangeUnitTv == null) {
                break missingId;
            }

            id = R.id.chargingStateRateTv;
            TextView chargingStateRateTv = ViewBindings.findChildViewById(rootView, id);
            if (chargingStateRateTv == null) {
                break missingId;
            }

            id = R.id.chargingStateRateUnitTv;
            TextView chargingStateRateUnitTv = ViewBindings.findChildViewById(rootView, id);
            if (chargingStateRateUnitTv == null) {
                break missingId;
            }

            // Being a SwitchCompat is checked only through the assignment cast; any other class
            // carrying this id fails with ClassCastException rather than the missing-id error.
            id = R.id.chargingSwitch;
            SwitchCompat chargingSwitch = ViewBindings.findChildViewById(rootView, id);
            if (chargingSwitch == null) {
                break missingId;
            }

            id = R.id.deferredChargeDisabledTv;
            TextView deferredChargeDisabledTv = ViewBindings.findChildViewById(rootView, id);
            if (deferredChargeDisabledTv == null) {
                break missingId;
            }

            id = R.id.deferredChargeScheduleIv;
            ImageView deferredChargeScheduleIv = ViewBindings.findChildViewById(rootView, id);
            if (deferredChargeScheduleIv == null) {
                break missingId;
            }

            id = R.id.deferredChargeScheduleTitleTv;
            TextView deferredChargeScheduleTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (deferredChargeScheduleTitleTv == null) {
                break missingId;
            }

            id = R.id.deferredChargeScheduleTv;
            TextView deferredChargeScheduleTv = ViewBindings.findChildViewById(rootView, id);
            if (deferredChargeScheduleTv == null) {
                break missingId;
            }

            id = R.id.deferredChargingTv;
            TextView deferredChargingTv = ViewBindings.findChildViewById(rootView, id);
            if (deferredChargingTv == null) {
                break missingId;
            }

            id = R.id.immediateChargingTv;
            TextView immediateChargingTv = ViewBindings.findChildViewById(rootView, id);
            if (immediateChargingTv == null) {
                break missingId;
            }

            id = R.id.infoButtonIv;
            ImageView infoButtonIv = ViewBindings.findChildViewById(rootView, id);
            if (infoButtonIv == null) {
                break missingId;
            }

            id = R.id.lastStateDateTv;
            TextView lastStateDateTv = ViewBindings.findChildViewById(rootView, id);
            if (lastStateDateTv == null) {
                break missingId;
            }

            id = R.id.notificationView;
            com.base.view.dialogs.NotificationView notificationView = ViewBindings.findChildViewById(rootView, id);
            if (notificationView == null) {
                break missingId;
            }

            // overlayView and toolbar are held as plain View, so any view class with these ids
            // passes the lookup.
            id = R.id.overlayView;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            id = R.id.remainingChargeDurationIv;
            ImageView remainingChargeDurationIv = ViewBindings.findChildViewById(rootView, id);
            if (remainingChargeDurationIv == null) {
                break missingId;
            }

            id = R.id.remainingChargeDurationTitleTv;
            TextView remainingChargeDurationTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (remainingChargeDurationTitleTv == null) {
                break missingId;
            }

            id = R.id.remainingChargeDurationTv;
            TextView remainingChargeDurationTv = ViewBindings.findChildViewById(rootView, id);
            if (remainingChargeDurationTv == null) {
                break missingId;
            }

            id = R.id.searchStationButton;
            RelativeLayout searchStationButton = ViewBindings.findChildViewById(rootView, id);
            if (searchStationButton == null) {
                break missingId;
            }

            id = R.id.searchStationIv;
            ImageView searchStationIv = ViewBindings.findChildViewById(rootView, id);
            if (searchStationIv == null) {
                break missingId;
            }

            id = R.id.searchStationTv;
            TextView searchStationTv = ViewBindings.findChildViewById(rootView, id);
            if (searchStationTv == null) {
                break missingId;
            }

            // swipeRefreshLayout is looked up like the other views even though the others may sit
            // inside it; the search covers all views below the root, not only direct children.
            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // This is the last required id; getting past this check means all thirty-two lookups
            // returned views.
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast of rootView happens only here, after every lookup, and the found views are
            // passed in the same order as the constructor's parameters, so swapping two arguments
            // of equal type would bind the wrong views without any error.
            return new ActivityChargingBinding((RelativeLayout) rootView, batteryLevel,
                    chargeDataBarrier, chargeScheduleSwitchBarrier, chargerPluggedStateIv,
                    chargerPluggedStateTv, chargerPluggedTitleTv, chargingSpeedIv,
                    chargingSpeedTitleTv, chargingSpeedTv, chargingStateRangeTv,
                    chargingStateRangeUnitTv, chargingStateRateTv, chargingStateRateUnitTv,
                    chargingSwitch, deferredChargeDisabledTv, deferredChargeScheduleIv,
                    deferredChargeScheduleTitleTv, deferredChargeScheduleTv, deferredChargingTv,
                    immediateChargingTv, infoButtonIv, lastStateDateTv, notificationView,
                    overlayView, remainingChargeDurationIv, remainingChargeDurationTitleTv,
                    remainingChargeDurationTv, searchStationButton, searchStationIv, searchStationTv,
                    swipeRefreshLayout, toolbar);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name, and it throws Resources.NotFoundException if the id has no name
        // in the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means no caller ever holds a binding with an absent
        // view; the message is the fixed prefix followed by the resource name of the first missing
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
