/*
 * Gives typed access to a ConstraintLayout root and sixteen child views: text views, image views
 * and one plain View. inflate creates the tree from a fixed layout resource and passes it to bind.
 * bind searches for the sixteen IDs one after another, each search nested inside the previous
 * success. It constructs the binding only when every search returns non-null. The first null ends
 * the search, and the resource name of that ID goes into a NullPointerException, so adding a view
 * means adding a field, a constructor parameter and one more nested lookup.
 */
package com.peldeto.mym.evrouting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EvRoutingBatteryChargingStopDetailsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as a plain View, so any view class under this ID is accepted without a cast
     * failure.
     */
    @NonNull
    public final View evRoutingBar;

    /**
     * The arrival and charge labels and their digit counterparts are separate TextViews, each with
     * its own ID and lookup.
     */
    @NonNull
    public final TextView evRoutingBatteryArrival;

    @NonNull
    public final TextView evRoutingBatteryArrivalDigit;

    @NonNull
    public final TextView evRoutingBatteryCharge;

    @NonNull
    public final TextView evRoutingBatteryChargeDigit;

    /**
     * This and the other ImageView fields require the view under their ID to be an ImageView or a
     * subclass.
     */
    @NonNull
    public final ImageView evRoutingCharge;

    @NonNull
    public final TextView evRoutingChargingStns;

    @NonNull
    public final TextView evRoutingChargingStnsAddress;

    @NonNull
    public final TextView evRoutingPaymentModesDirectLabel;

    @NonNull
    public final TextView evRoutingPaymentModesSubscriptionLabel;

    @NonNull
    public final TextView evRoutingPaymentModesTitle;

    @NonNull
    public final TextView evRoutingPowerLevel;

    @NonNull
    public final TextView evRoutingPowerLevelLabel;

    @NonNull
    public final ImageView evRoutingPreferencesClose;

    @NonNull
    public final ImageView evRoutingSocketImageCableCCSType;

    @NonNull
    public final TextView evRoutingTypeOfSocket;

    /**
     * Parameters come in the same order as the lookups in bind, and the constructor only stores
     * them.
     */
    private EvRoutingBatteryChargingStopDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull View evRoutingBar, @NonNull TextView evRoutingBatteryArrival,
            @NonNull TextView evRoutingBatteryArrivalDigit,
            @NonNull TextView evRoutingBatteryCharge,
            @NonNull TextView evRoutingBatteryChargeDigit, @NonNull ImageView evRoutingCharge,
            @NonNull TextView evRoutingChargingStns,
            @NonNull TextView evRoutingChargingStnsAddress,
            @NonNull TextView evRoutingPaymentModesDirectLabel,
            @NonNull TextView evRoutingPaymentModesSubscriptionLabel,
            @NonNull TextView evRoutingPaymentModesTitle, @NonNull TextView evRoutingPowerLevel,
            @NonNull TextView evRoutingPowerLevelLabel,
            @NonNull ImageView evRoutingPreferencesClose,
            @NonNull ImageView evRoutingSocketImageCableCCSType,
            @NonNull TextView evRoutingTypeOfSocket) {
        this.rootView = rootView;
        this.evRoutingBar = evRoutingBar;
        this.evRoutingBatteryArrival = evRoutingBatteryArrival;
        this.evRoutingBatteryArrivalDigit = evRoutingBatteryArrivalDigit;
        this.evRoutingBatteryCharge = evRoutingBatteryCharge;
        this.evRoutingBatteryChargeDigit = evRoutingBatteryChargeDigit;
        this.evRoutingCharge = evRoutingCharge;
        this.evRoutingChargingStns = evRoutingChargingStns;
        this.evRoutingChargingStnsAddress = evRoutingChargingStnsAddress;
        this.evRoutingPaymentModesDirectLabel = evRoutingPaymentModesDirectLabel;
        this.evRoutingPaymentModesSubscriptionLabel = evRoutingPaymentModesSubscriptionLabel;
        this.evRoutingPaymentModesTitle = evRoutingPaymentModesTitle;
        this.evRoutingPowerLevel = evRoutingPowerLevel;
        this.evRoutingPowerLevelLabel = evRoutingPowerLevelLabel;
        this.evRoutingPreferencesClose = evRoutingPreferencesClose;
        this.evRoutingSocketImageCableCCSType = evRoutingSocketImageCableCCSType;
        this.evRoutingTypeOfSocket = evRoutingTypeOfSocket;
    }

    /**
     * Returns the same ConstraintLayout that bind received, cast, rather than any child view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EvRoutingBatteryChargingStopDetailsFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EvRoutingBatteryChargingStopDetailsFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes inflate return the new root, which bind needs.
        // Attaching is then done by addView, which requires a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(-1979449342, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EvRoutingBatteryChargingStopDetailsFragmentBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup most recently started, so when the labeled block is
        // left it names the view that was not found.
        int id;
        missingId: {
            // Lookups run in the field order declared above. Changing the order changes which ID
            // is reported when several views are missing.
            id = -1979514759;
            // findChildViewById searches below rootView and returns null when no view has the ID.
            // That null is what sends control to the break.
            View evRoutingBar = ViewBindings.findChildViewById(rootView, -1979514759);
            if (evRoutingBar != null) {
                id = -1979514873;
                TextView evRoutingBatteryArrival = ViewBindings.findChildViewById(rootView, -1979514873);
                if (evRoutingBatteryArrival != null) {
                    id = -1979514870;
                    TextView evRoutingBatteryArrivalDigit = ViewBindings.findChildViewById(rootView, -1979514870);
                    if (evRoutingBatteryArrivalDigit != null) {
                        id = -1979514867;
                        TextView evRoutingBatteryCharge = ViewBindings.findChildViewById(rootView, -1979514867);
                        if (evRoutingBatteryCharge != null) {
                            id = -1979514866;
                            TextView evRoutingBatteryChargeDigit = ViewBindings.findChildViewById(rootView, -1979514866);
                            if (evRoutingBatteryChargeDigit != null) {
                                id = -1979514853;
                                // The result is cast to ImageView at this assignment, so a view of
                                // another class here fails with ClassCastException instead of the
                                // missing-view message.
                                ImageView evRoutingCharge = ViewBindings.findChildViewById(rootView, -1979514853);
                                if (evRoutingCharge != null) {
                                    id = -1979514848;
                                    TextView evRoutingChargingStns = ViewBindings.findChildViewById(rootView, -1979514848);
                                    if (evRoutingChargingStns != null) {
                                        // Worked case: if the first seven lookups succeed and this
                                        // one returns null, id stays at this value, the nested ifs
                                        // fall through, and the exception names this resource.
                                        id = -1979514847;
                                        TextView evRoutingChargingStnsAddress = ViewBindings.findChildViewById(rootView, -1979514847);
                                        if (evRoutingChargingStnsAddress != null) {
                                            id = -1979514801;
                                            TextView evRoutingPaymentModesDirectLabel = ViewBindings.findChildViewById(rootView, -1979514801);
                                            if (evRoutingPaymentModesDirectLabel != null) {
                                                id = -1979514800;
                                                TextView evRoutingPaymentModesSubscriptionLabel = ViewBindings.findChildViewById(rootView, -1979514800);
                                                if (evRoutingPaymentModesSubscriptionLabel != null) {
                                                    id = -1979514799;
                                                    TextView evRoutingPaymentModesTitle = ViewBindings.findChildViewById(rootView, -1979514799);
                                                    if (evRoutingPaymentModesTitle != null) {
                                                        id = -1979514791;
                                                        TextView evRoutingPowerLevel = ViewBindings.findChildViewById(rootView, -1979514791);
                                                        if (evRoutingPowerLevel != null) {
                                                            id = -1979514790;
                                                            TextView evRoutingPowerLevelLabel = ViewBindings.findChildViewById(rootView, -1979514790);
                                                            if (evRoutingPowerLevelLabel != null) {
                                                                id = -1979514789;
                                                                // This ImageView is looked up like the others;
                                                                // nothing in this class sets listeners or content on
                                                                // any of the views.
                                                                ImageView evRoutingPreferencesClose = ViewBindings.findChildViewById(rootView, -1979514789);
                                                                if (evRoutingPreferencesClose != null) {
                                                                    id = -1979514775;
                                                                    ImageView evRoutingSocketImageCableCCSType = ViewBindings.findChildViewById(rootView, -1979514775);
                                                                    if (evRoutingSocketImageCableCCSType != null) {
                                                                        id = -1979514767;
                                                                        TextView evRoutingTypeOfSocket = ViewBindings.findChildViewById(rootView, -1979514767);
                                                                        if (evRoutingTypeOfSocket != null) {
                                                                            // Reached only when all sixteen lookups succeeded.
                                                                            // The root must be a ConstraintLayout for this cast.
                                                                            return new EvRoutingBatteryChargingStopDetailsFragmentBinding((ConstraintLayout) rootView, evRoutingBar, evRoutingBatteryArrival, evRoutingBatteryArrivalDigit, evRoutingBatteryCharge, evRoutingBatteryChargeDigit, evRoutingCharge, evRoutingChargingStns, evRoutingChargingStnsAddress, evRoutingPaymentModesDirectLabel, evRoutingPaymentModesSubscriptionLabel, evRoutingPaymentModesTitle, evRoutingPowerLevel, evRoutingPowerLevelLabel, evRoutingPreferencesClose, evRoutingSocketImageCableCCSType, evRoutingTypeOfSocket);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Every failed check falls through to this break, which skips the return and goes to
            // the error path.
            break missingId;
        }
        // getResourceName gives the full resource name of the missing ID for the message. The
        // local variable may share the label's name because Java keeps labels in a separate
        // namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
