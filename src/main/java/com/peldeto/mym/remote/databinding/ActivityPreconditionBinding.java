/*
 * Binds the activity_precondition layout, exposing its root ConstraintLayout and five child views
 * found by id. inflate builds the view tree and passes it to bind, which looks up each id in order
 * and constructs the binding only if all five are present; the first missing id ends the lookup
 * and is reported by name in a NullPointerException.
 */
package com.peldeto.mym.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.view.dialogs.NotificationView;
import com.peldeto.mym.remote.R;

public final class ActivityPreconditionBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final NotificationView preconditionNotification;

    public final View preconditionOverlay;

    public final SwipeRefreshLayout preconditionSwipe;

    public final FrameLayout remoteFragmentContainer;

    /**
     * Typed only as View, so bind accepts a view of any class carrying R.id.toolbar.
     */
    public final View toolbar;

    private ActivityPreconditionBinding(ConstraintLayout rootView,
                                        NotificationView preconditionNotification, View preconditionOverlay,
                                        SwipeRefreshLayout preconditionSwipe,
                                        FrameLayout remoteFragmentContainer, View toolbar) {
        this.rootView = rootView;
        this.preconditionNotification = preconditionNotification;
        this.preconditionOverlay = preconditionOverlay;
        this.preconditionSwipe = preconditionSwipe;
        this.remoteFragmentContainer = remoteFragmentContainer;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityPreconditionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPreconditionBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root itself, which bind needs; when
        // attachToParent is true the root is then added to parent, which must be non-null.
        View root = inflater.inflate(R.layout.activity_precondition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPreconditionBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Lookups follow a fixed order and stop at the first miss, so if both
            // precondition_swipe and remote_fragment_container were absent, only
            // precondition_swipe would be reported.
            id = R.id.precondition_notification;
            NotificationView preconditionNotification = ViewBindings.findChildViewById(rootView, id);
            if (preconditionNotification == null) {
                break missingId;
            }

            id = R.id.precondition_overlay;
            View preconditionOverlay = ViewBindings.findChildViewById(rootView, id);
            if (preconditionOverlay == null) {
                break missingId;
            }

            id = R.id.precondition_swipe;
            SwipeRefreshLayout preconditionSwipe = ViewBindings.findChildViewById(rootView, id);
            if (preconditionSwipe == null) {
                break missingId;
            }

            id = R.id.remote_fragment_container;
            FrameLayout remoteFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (remoteFragmentContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView is cast only after all lookups, so a root that is not a ConstraintLayout
            // throws ClassCastException rather than the missing-id error.
            return new ActivityPreconditionBinding((ConstraintLayout) rootView,
                    preconditionNotification, preconditionOverlay, preconditionSwipe,
                    remoteFragmentContainer, toolbar);
        }
        // id still holds the failed lookup's id because it was assigned just before that search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
