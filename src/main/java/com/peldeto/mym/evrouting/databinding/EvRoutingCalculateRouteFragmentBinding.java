/*
 * Gives typed access to a RelativeLayout root, its direct views and two included sub-layouts, each
 * of which is wrapped in its own binding object. inflate builds the tree from a fixed layout
 * resource and calls bind. bind looks up views in a fixed order. When it finds the container of an
 * included sub-layout, it immediately binds that container with the nested binding's own bind
 * before continuing. The first ID that cannot be found is reported by resource name in a
 * NullPointerException.
 */
package com.peldeto.mym.evrouting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EvRoutingCalculateRouteFragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView evRoutingArrivalDisplayTextView;

    /**
     * Holds a nested binding rather than a view; its root is the container that bind found under
     * this field's ID.
     */
    @NonNull
    public final LayoutEvRoutingBatteryDetailBinding evRoutingBatteryDetailItem;

    @NonNull
    public final LinearLayout evRoutingBottomButtons;

    @NonNull
    public final TextView evRoutingChargeDisplayTextView;

    @NonNull
    public final TextView evRoutingChargeDisplayTextViewDigit;

    @NonNull
    public final TextView evRoutingDistanceDisplayTextView;

    @NonNull
    public final TextView evRoutingDriveDisplayTextView;

    /**
     * This is also a nested binding, created from the view found under its own ID.
     */
    @NonNull
    public final LayoutSendDestinationButtonBinding evRoutingSendDestinationLayout;

    @NonNull
    public final CardView evRoutingSetPreferencesCardView;

    @NonNull
    public final ImageView evRoutingSetPreferencesFilterImageView;

    @NonNull
    public final TextView evRoutingStartDisplayTextView;

    @NonNull
    public final TextView evRoutingStepsDisplayTextView;

    /**
     * Parameters follow the lookup order in bind, with the nested bindings in place of their raw
     * container views.
     */
    private EvRoutingCalculateRouteFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView evRoutingArrivalDisplayTextView,
            @NonNull LayoutEvRoutingBatteryDetailBinding evRoutingBatteryDetailItem,
            @NonNull LinearLayout evRoutingBottomButtons,
            @NonNull TextView evRoutingChargeDisplayTextView,
            @NonNull TextView evRoutingChargeDisplayTextViewDigit,
            @NonNull TextView evRoutingDistanceDisplayTextView,
            @NonNull TextView evRoutingDriveDisplayTextView,
            @NonNull LayoutSendDestinationButtonBinding evRoutingSendDestinationLayout,
            @NonNull CardView evRoutingSetPreferencesCardView,
            @NonNull ImageView evRoutingSetPreferencesFilterImageView,
            @NonNull TextView evRoutingStartDisplayTextView,
            @NonNull TextView evRoutingStepsDisplayTextView) {
        this.rootView = rootView;
        this.evRoutingArrivalDisplayTextView = evRoutingArrivalDisplayTextView;
        this.evRoutingBatteryDetailItem = evRoutingBatteryDetailItem;
        this.evRoutingBottomButtons = evRoutingBottomButtons;
        this.evRoutingChargeDisplayTextView = evRoutingChargeDisplayTextView;
        this.evRoutingChargeDisplayTextViewDigit = evRoutingChargeDisplayTextViewDigit;
        this.evRoutingDistanceDisplayTextView = evRoutingDistanceDisplayTextView;
        this.evRoutingDriveDisplayTextView = evRoutingDriveDisplayTextView;
        this.evRoutingSendDestinationLayout = evRoutingSendDestinationLayout;
        this.evRoutingSetPreferencesCardView = evRoutingSetPreferencesCardView;
        this.evRoutingSetPreferencesFilterImageView = evRoutingSetPreferencesFilterImageView;
        this.evRoutingStartDisplayTextView = evRoutingStartDisplayTextView;
        this.evRoutingStepsDisplayTextView = evRoutingStepsDisplayTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EvRoutingCalculateRouteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EvRoutingCalculateRouteFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root for bind. Attaching happens
        // afterwards, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(-1979449341, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EvRoutingCalculateRouteFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so on failure it holds the first missing ID among this
        // class's own lookups.
        int id;
        missingId: {
            id = -1979514876;
            TextView evRoutingArrivalDisplayTextView = ViewBindings.findChildViewById(rootView, -1979514876);
            if (evRoutingArrivalDisplayTextView != null) {
                id = -1979514758;
                // Found as a plain View because only the nested binding's bind uses it, and that
                // bind takes a View.
                View evRoutingBatteryDetailItem = ViewBindings.findChildViewById(rootView, -1979514758);
                if (evRoutingBatteryDetailItem != null) {
                    // The nested bind runs before the remaining lookups and does not update id.
                    // Whatever it throws propagates out of this method as is, without this
                    // method's missing-view message.
                    LayoutEvRoutingBatteryDetailBinding binding_evRoutingBatteryDetailItem = LayoutEvRoutingBatteryDetailBinding.bind(evRoutingBatteryDetailItem);
                    id = -1979514757;
                    // Lookups resume with this class's own views once the nested binding has been
                    // built.
                    LinearLayout evRoutingBottomButtons = ViewBindings.findChildViewById(rootView, -1979514757);
                    if (evRoutingBottomButtons != null) {
                        id = -1979514851;
                        TextView evRoutingChargeDisplayTextView = ViewBindings.findChildViewById(rootView, -1979514851);
                        if (evRoutingChargeDisplayTextView != null) {
                            id = -1979514850;
                            TextView evRoutingChargeDisplayTextViewDigit = ViewBindings.findChildViewById(rootView, -1979514850);
                            if (evRoutingChargeDisplayTextViewDigit != null) {
                                id = -1979514836;
                                TextView evRoutingDistanceDisplayTextView = ViewBindings.findChildViewById(rootView, -1979514836);
                                if (evRoutingDistanceDisplayTextView != null) {
                                    id = -1979514835;
                                    TextView evRoutingDriveDisplayTextView = ViewBindings.findChildViewById(rootView, -1979514835);
                                    if (evRoutingDriveDisplayTextView != null) {
                                        id = -1979514781;
                                        // The container of the second included sub-layout, found
                                        // as a plain View and handed to its binding's bind.
                                        View evRoutingSendDestinationLayout = ViewBindings.findChildViewById(rootView, -1979514781);
                                        if (evRoutingSendDestinationLayout != null) {
                                            // As with the battery detail item, failures inside
                                            // this nested bind are not reported through id.
                                            LayoutSendDestinationButtonBinding binding_evRoutingSendDestinationLayout = LayoutSendDestinationButtonBinding.bind(evRoutingSendDestinationLayout);
                                            id = -1979514778;
                                            CardView evRoutingSetPreferencesCardView = ViewBindings.findChildViewById(rootView, -1979514778);
                                            if (evRoutingSetPreferencesCardView != null) {
                                                id = -1979514777;
                                                ImageView evRoutingSetPreferencesFilterImageView = ViewBindings.findChildViewById(rootView, -1979514777);
                                                if (evRoutingSetPreferencesFilterImageView != null) {
                                                    id = -1979514774;
                                                    TextView evRoutingStartDisplayTextView = ViewBindings.findChildViewById(rootView, -1979514774);
                                                    if (evRoutingStartDisplayTextView != null) {
                                                        id = -1979514772;
                                                        TextView evRoutingStepsDisplayTextView = ViewBindings.findChildViewById(rootView, -1979514772);
                                                        if (evRoutingStepsDisplayTextView != null) {
                                                            // Reached only after all eleven lookups and both
                                                            // nested binds have succeeded. The root must be a
                                                            // RelativeLayout for this cast.
                                                            return new EvRoutingCalculateRouteFragmentBinding((RelativeLayout) rootView, evRoutingArrivalDisplayTextView, binding_evRoutingBatteryDetailItem, evRoutingBottomButtons, evRoutingChargeDisplayTextView, evRoutingChargeDisplayTextViewDigit, evRoutingDistanceDisplayTextView, evRoutingDriveDisplayTextView, binding_evRoutingSendDestinationLayout, evRoutingSetPreferencesCardView, evRoutingSetPreferencesFilterImageView, evRoutingStartDisplayTextView, evRoutingStepsDisplayTextView);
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
            // Any null check that fails falls through to this break and skips construction.
            break missingId;
        }
        // The resource name of id, the last ID searched, goes into the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
