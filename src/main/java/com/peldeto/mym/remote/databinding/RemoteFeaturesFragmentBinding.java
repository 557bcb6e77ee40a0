/*
 * Binds the remote_features_fragment layout, whose ConstraintLayout root contains two nested
 * ConstraintLayout containers, arrow and feature icons, two separator views, and info and state
 * TextViews. Both inflate overloads end in bind. bind walks the twelve required IDs in a fixed
 * order, stops at the first one not found and throws with its resource name, or else builds the
 * holder. Callers then reach each child through its final field with no further lookups.
 */
package com.peldeto.mym.remote.databinding;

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

import com.peldeto.mym.remote.R;

public final class RemoteFeaturesFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested ConstraintLayout found by ID below the root. Children that have their own fields
     * here are looked up from rootView, not from this container.
     */
    @NonNull
    public final ConstraintLayout clChargingContainer;

    @NonNull
    public final ConstraintLayout clPreconditionContainer;

    @NonNull
    public final ImageView ivArrowCharging;

    @NonNull
    public final ImageView ivArrowPrecondition;

    @NonNull
    public final ImageView ivCharging;

    @NonNull
    public final ImageView ivPrecondition;

    /**
     * Typed as plain View, so bind accepts any view class under this ID; the same holds for
     * ivSeparator1.
     */
    @NonNull
    public final View ivSeparator;

    @NonNull
    public final View ivSeparator1;

    @NonNull
    public final TextView tvChargingInfo;

    @NonNull
    public final TextView tvChargingState;

    @NonNull
    public final TextView tvPreconditionInfo;

    @NonNull
    public final TextView tvPreconditionState;

    private RemoteFeaturesFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clChargingContainer, @NonNull ConstraintLayout clPreconditionContainer,
            @NonNull ImageView ivArrowCharging, @NonNull ImageView ivArrowPrecondition, @NonNull ImageView ivCharging,
            @NonNull ImageView ivPrecondition, @NonNull View ivSeparator, @NonNull View ivSeparator1,
            @NonNull TextView tvChargingInfo, @NonNull TextView tvChargingState, @NonNull TextView tvPreconditionInfo,
            @NonNull TextView tvPreconditionState) {
        this.rootView = rootView;
        this.clChargingContainer = clChargingContainer;
        this.clPreconditionContainer = clPreconditionContainer;
        this.ivArrowCharging = ivArrowCharging;
        this.ivArrowPrecondition = ivArrowPrecondition;
        this.ivCharging = ivCharging;
        this.ivPrecondition = ivPrecondition;
        this.ivSeparator = ivSeparator;
        this.ivSeparator1 = ivSeparator1;
        this.tvChargingInfo = tvChargingInfo;
        this.tvChargingState = tvChargingState;
        this.tvPreconditionInfo = tvPreconditionInfo;
        this.tvPreconditionState = tvPreconditionState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same instance on every call: the view passed to bind, which inflate makes
        // the layout's own root.
        return rootView;
    }

    @NonNull
    public static RemoteFeaturesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root element's layout_ attributes are not turned into LayoutParams,
        // so a caller adding the view later supplies its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RemoteFeaturesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater's return value as the inflated root. Attachment, if requested,
        // follows by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.remote_features_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RemoteFeaturesFragmentBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported.
        int id;
        // Twelve lookups run in declaration order; each failed one breaks to the error code with
        // id left set to the ID just tried.
        missingId: {
            id = R.id.cl_charging_container;
            // The generic lookup casts on assignment, so a view of the wrong class under this ID
            // throws ClassCastException instead of being reported as missing.
            ConstraintLayout clChargingContainer = ViewBindings.findChildViewById(rootView, id);
            if (clChargingContainer == null) {
                break missingId;
            }

            id = R.id.cl_precondition_container;
            ConstraintLayout clPreconditionContainer = ViewBindings.findChildViewById(rootView, id);
            if (clPreconditionContainer == null) {
                break missingId;
            }

            id = R.id.iv_arrow_charging;
            ImageView ivArrowCharging = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowCharging == null) {
                break missingId;
            }

            id = R.id.iv_arrow_precondition;
            ImageView ivArrowPrecondition = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowPrecondition == null) {
                break missingId;
            }

            id = R.id.iv_charging;
            ImageView ivCharging = ViewBindings.findChildViewById(rootView, id);
            if (ivCharging == null) {
                break missingId;
            }

            id = R.id.iv_precondition;
            ImageView ivPrecondition = ViewBindings.findChildViewById(rootView, id);
            if (ivPrecondition == null) {
                break missingId;
            }

            id = R.id.iv_separator;
            // Because the target type is View, only a missing ID can fail this step, never a type
            // mismatch.
            View ivSeparator = ViewBindings.findChildViewById(rootView, id);
            if (ivSeparator == null) {
                break missingId;
            }

            id = R.id.iv_separator1;
            View ivSeparator1 = ViewBindings.findChildViewById(rootView, id);
            if (ivSeparator1 == null) {
                break missingId;
            }

            id = R.id.tv_charging_info;
            TextView tvChargingInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvChargingInfo == null) {
                break missingId;
            }

            id = R.id.tv_charging_state;
            TextView tvChargingState = ViewBindings.findChildViewById(rootView, id);
            if (tvChargingState == null) {
                break missingId;
            }

            id = R.id.tv_precondition_info;
            TextView tvPreconditionInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvPreconditionInfo == null) {
                break missingId;
            }

            id = R.id.tv_precondition_state;
            TextView tvPreconditionState = ViewBindings.findChildViewById(rootView, id);
            if (tvPreconditionState == null) {
                break missingId;
            }

            // Reached only when all twelve children were found; the root cast throws if rootView
            // is not a ConstraintLayout.
            return new RemoteFeaturesFragmentBinding((ConstraintLayout) rootView, clChargingContainer,
                    clPreconditionContainer, ivArrowCharging, ivArrowPrecondition, ivCharging, ivPrecondition,
                    ivSeparator, ivSeparator1, tvChargingInfo, tvChargingState, tvPreconditionInfo,
                    tvPreconditionState);
        }
        // Example: if iv_charging is absent, the four earlier lookups succeed, id equals
        // R.id.iv_charging, and the message ends with its entry name. iv_precondition and the
        // later IDs are not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
