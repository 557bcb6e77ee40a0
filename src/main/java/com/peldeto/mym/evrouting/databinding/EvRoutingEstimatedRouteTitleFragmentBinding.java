/*
 * Gives typed access to a ConstraintLayout root and its child views, where the root itself also
 * fills the overlay-layout field. inflate builds the tree from a fixed layout resource and calls
 * bind. bind looks up six children by ID in order and assigns the root to the overlay field
 * without any lookup. It then constructs the binding, or throws a NullPointerException naming the
 * first missing ID.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EvRoutingEstimatedRouteTitleFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView evRoutingEstimatedFavoriteImageView;

    @NonNull
    public final TextView evRoutingEstimatedRoutePlaceTextView;

    @NonNull
    public final TextView evRoutingEstimatedRouteTitleTv;

    @NonNull
    public final ImageView evRoutingEstimatedShareImageView;

    /**
     * This field refers to the same object as the root that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout evRoutingOverlayLayout;

    @NonNull
    public final FragmentContainerView evRoutingTripDetailFragmentContainerView;

    /**
     * Declared as a plain View, so any view class under this ID is accepted.
     */
    @NonNull
    public final View evRoutingTripDetailTopDivider;

    private EvRoutingEstimatedRouteTitleFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView evRoutingEstimatedFavoriteImageView,
            @NonNull TextView evRoutingEstimatedRoutePlaceTextView,
            @NonNull TextView evRoutingEstimatedRouteTitleTv,
            @NonNull ImageView evRoutingEstimatedShareImageView,
            @NonNull ConstraintLayout evRoutingOverlayLayout,
            @NonNull FragmentContainerView evRoutingTripDetailFragmentContainerView,
            @NonNull View evRoutingTripDetailTopDivider) {
        this.rootView = rootView;
        this.evRoutingEstimatedFavoriteImageView = evRoutingEstimatedFavoriteImageView;
        this.evRoutingEstimatedRoutePlaceTextView = evRoutingEstimatedRoutePlaceTextView;
        this.evRoutingEstimatedRouteTitleTv = evRoutingEstimatedRouteTitleTv;
        this.evRoutingEstimatedShareImageView = evRoutingEstimatedShareImageView;
        this.evRoutingOverlayLayout = evRoutingOverlayLayout;
        this.evRoutingTripDetailFragmentContainerView = evRoutingTripDetailFragmentContainerView;
        this.evRoutingTripDetailTopDivider = evRoutingTripDetailTopDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EvRoutingEstimatedRouteTitleFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EvRoutingEstimatedRouteTitleFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root. A true attachToParent then
        // calls addView on the parent, which must not be null.
        View root = inflater.inflate(-1979449340, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EvRoutingEstimatedRouteTitleFragmentBinding bind(@NonNull View rootView) {
        // id is set before each search, so when the labeled block is left it holds the first
        // missing ID.
        int id;
        missingId: {
            id = -1979514832;
            ImageView evRoutingEstimatedFavoriteImageView = ViewBindings.findChildViewById(rootView, -1979514832);
            if (evRoutingEstimatedFavoriteImageView != null) {
                id = -1979514829;
                TextView evRoutingEstimatedRoutePlaceTextView = ViewBindings.findChildViewById(rootView, -1979514829);
                if (evRoutingEstimatedRoutePlaceTextView != null) {
                    id = -1979514828;
                    TextView evRoutingEstimatedRouteTitleTv = ViewBindings.findChildViewById(rootView, -1979514828);
                    if (evRoutingEstimatedRouteTitleTv != null) {
                        id = -1979514827;
                        ImageView evRoutingEstimatedShareImageView = ViewBindings.findChildViewById(rootView, -1979514827);
                        if (evRoutingEstimatedShareImageView != null) {
                            // The overlay field is the root itself rather than a child.
                            // findChildViewById searches below rootView, so this value is taken by
                            // casting and needs no null check. id is not changed here.
                            ConstraintLayout evRoutingOverlayLayout = (ConstraintLayout) rootView;
                            id = -1979514770;
                            // Lookups continue after the root is assigned, with the trip detail
                            // container next.
                            FragmentContainerView evRoutingTripDetailFragmentContainerView = ViewBindings.findChildViewById(rootView, -1979514770);
                            if (evRoutingTripDetailFragmentContainerView != null) {
                                id = -1979514768;
                                View evRoutingTripDetailTopDivider = ViewBindings.findChildViewById(rootView, -1979514768);
                                if (evRoutingTripDetailTopDivider != null) {
                                    // The root is passed twice, once as the root and once as the
                                    // overlay field. Both casts require it to be a
                                    // ConstraintLayout.
                                    return new EvRoutingEstimatedRouteTitleFragmentBinding((ConstraintLayout) rootView, evRoutingEstimatedFavoriteImageView, evRoutingEstimatedRoutePlaceTextView, evRoutingEstimatedRouteTitleTv, evRoutingEstimatedShareImageView, evRoutingOverlayLayout, evRoutingTripDetailFragmentContainerView, evRoutingTripDetailTopDivider);
                                }
                            }
                        }
                    }
                }
            }
            // Taken whenever any lookup returned null, which leads to the error path below.
            break missingId;
        }
        // The missing ID is turned into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
