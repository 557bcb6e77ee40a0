/*
 * Gives typed access to the root ConstraintLayout of an EV routing screen and the four child views
 * it needs, so callers don't have to look each one up. Callers either use inflate, which builds
 * the view tree from a fixed layout resource and hands it to bind, or call bind on a tree they
 * already have. bind finds every child by ID in a fixed order and builds the object only when all
 * of them are present. The first absent ID stops the search and is named in a
 * NullPointerException. The fields are final, so a binding stays tied to the one tree it was built
 * from.
 */
package com.peldeto.mym.evrouting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityEvroutingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView evRoutingBottomCardView;

    @NonNull
    public final FragmentContainerView evRoutingBottomFragmentcontainerview;

    @NonNull
    public final FragmentContainerView evRoutingFragmentHolderLayout;

    @NonNull
    public final FloatingActionButton evRoutingLocationFabPosition;

    /**
     * The constructor is private so that instances come only from bind, which has already checked
     * that every argument is non-null.
     */
    private ActivityEvroutingBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView evRoutingBottomCardView,
            @NonNull FragmentContainerView evRoutingBottomFragmentcontainerview,
            @NonNull FragmentContainerView evRoutingFragmentHolderLayout,
            @NonNull FloatingActionButton evRoutingLocationFabPosition) {
        this.rootView = rootView;
        this.evRoutingBottomCardView = evRoutingBottomCardView;
        this.evRoutingBottomFragmentcontainerview = evRoutingBottomFragmentcontainerview;
        this.evRoutingFragmentHolderLayout = evRoutingFragmentHolderLayout;
        this.evRoutingLocationFabPosition = evRoutingLocationFabPosition;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEvroutingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the new root gets no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEvroutingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot set to false even when it will be attached,
        // because then inflate returns the new root rather than the parent. The parent is still
        // passed so its layout params apply. A true attachToParent needs a non-null parent,
        // because addView is called on it.
        View root = inflater.inflate(-1979449344, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEvroutingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its ID into id before searching, so a break leaves id holding the
        // first missing view. For example, if the card view is found but the bottom container is
        // not, the message names the second ID.
        missingId: {
            id = -1979514862;
            CardView evRoutingBottomCardView = ViewBindings.findChildViewById(rootView, -1979514862);
            if (evRoutingBottomCardView != null) {
                id = -1979514756;
                FragmentContainerView evRoutingBottomFragmentcontainerview = ViewBindings.findChildViewById(rootView, -1979514756);
                if (evRoutingBottomFragmentcontainerview != null) {
                    id = -1979514747;
                    FragmentContainerView evRoutingFragmentHolderLayout = ViewBindings.findChildViewById(rootView, -1979514747);
                    if (evRoutingFragmentHolderLayout != null) {
                        id = -1979514804;
                        FloatingActionButton evRoutingLocationFabPosition = ViewBindings.findChildViewById(rootView, -1979514804);
                        if (evRoutingLocationFabPosition != null) {
                            // The cast requires the root to be a ConstraintLayout; a root of any
                            // other class fails here with ClassCastException.
                            return new ActivityEvroutingBinding((ConstraintLayout) rootView, evRoutingBottomCardView, evRoutingBottomFragmentcontainerview, evRoutingFragmentHolderLayout, evRoutingLocationFabPosition);
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the int ID into the resource's full name for the error message.
        // The label and this local variable can share a name because Java keeps labels in a
        // separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
