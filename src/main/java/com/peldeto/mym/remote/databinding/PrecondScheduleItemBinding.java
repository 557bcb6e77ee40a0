/*
 * Binds the precond_schedule_item layout: a ConstraintLayout root holding a delete ImageView, a
 * SwitchCompat for the schedule state, and five TextViews. inflate creates the view tree and
 * forwards its root to bind. bind resolves all seven children by ID in a fixed order and throws on
 * the first absent one; otherwise the constructor stores them unchanged. The fields are final, so
 * one holder stays tied to one inflated view for its whole lifetime.
 */
package com.peldeto.mym.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.remote.R;

public final class PrecondScheduleItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDelete;

    /**
     * Declared as SwitchCompat, so the view with this ID must be that class or a subclass;
     * otherwise the typed assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final SwitchCompat switchScheduleState;

    @NonNull
    public final TextView trashBackground;

    @NonNull
    public final TextView tvFormat;

    @NonNull
    public final TextView tvLabelEdit;

    @NonNull
    public final TextView tvScheduleOccurrence;

    @NonNull
    public final TextView tvTime;

    private PrecondScheduleItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
            @NonNull SwitchCompat switchScheduleState, @NonNull TextView trashBackground, @NonNull TextView tvFormat,
            @NonNull TextView tvLabelEdit, @NonNull TextView tvScheduleOccurrence, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.switchScheduleState = switchScheduleState;
        this.trashBackground = trashBackground;
        this.tvFormat = tvFormat;
        this.tvLabelEdit = tvLabelEdit;
        this.tvScheduleOccurrence = tvScheduleOccurrence;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrecondScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached view with no parent, so the root element's layout_ attributes are not
        // turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrecondScheduleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not forwarded, so the inflater always returns the inflated root, which
        // is what bind expects.
        View root = inflater.inflate(R.layout.precond_schedule_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrecondScheduleItemBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            id = R.id.iv_delete;
            // findChildViewById is generic, so the returned view is cast to ImageView on
            // assignment; a view of the wrong type throws here rather than coming back as null.
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.switch_schedule_state;
            SwitchCompat switchScheduleState = ViewBindings.findChildViewById(rootView, id);
            if (switchScheduleState == null) {
                break missingId;
            }

            id = R.id.trash_background;
            TextView trashBackground = ViewBindings.findChildViewById(rootView, id);
            if (trashBackground == null) {
                break missingId;
            }

            id = R.id.tv_format;
            TextView tvFormat = ViewBindings.findChildViewById(rootView, id);
            if (tvFormat == null) {
                break missingId;
            }

            id = R.id.tv_label_edit;
            TextView tvLabelEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelEdit == null) {
                break missingId;
            }

            id = R.id.tv_schedule_occurrence;
            TextView tvScheduleOccurrence = ViewBindings.findChildViewById(rootView, id);
            if (tvScheduleOccurrence == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed, so every view passed here is non-null.
            return new PrecondScheduleItemBinding((ConstraintLayout) rootView, ivDelete, switchScheduleState,
                    trashBackground, tvFormat, tvLabelEdit, tvScheduleOccurrence, tvTime);
        }
        // Example: if tv_format is missing, the first three lookups succeed, id is R.id.tv_format
        // when the break happens, and the message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
