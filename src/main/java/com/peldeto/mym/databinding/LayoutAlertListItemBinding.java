/*
 * Binds an alert list row whose ConstraintLayout root holds an arrow, a header text, a category
 * icon, description and title texts, a read-state icon and a constraint Group. bind looks up six
 * children by id in a fixed order and stops at the first one missing. It reuses the root itself
 * for alertItem, so only those six lookups can fail. inflate creates the row from
 * layout_alert_list_item and returns through bind, optionally adding the row to a parent
 * afterwards.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.view.CustomTextView;

/**
 * A binding always holds nine references, and two of them, rootView and alertItem, point at the
 * same ConstraintLayout.
 */
public final class LayoutAlertListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView alertArrow;

    @NonNull
    public final CustomTextView alertHeaderTxt;

    /**
     * Set from the root rather than from a lookup, so alertItem and getRoot return the same
     * object.
     */
    @NonNull
    public final ConstraintLayout alertItem;

    @NonNull
    public final ImageView alertItemCategory;

    @NonNull
    public final CustomTextView alertItemDescription;

    @NonNull
    public final ImageView alertItemRead;

    @NonNull
    public final CustomTextView alertItemTitle;

    /**
     * A Group has no visual content of its own; it is still looked up like the others and is
     * required for bind to succeed.
     */
    @NonNull
    public final Group alertListGrp;

    private LayoutAlertListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView alertArrow, @NonNull CustomTextView alertHeaderTxt,
            @NonNull ConstraintLayout alertItem, @NonNull ImageView alertItemCategory,
            @NonNull CustomTextView alertItemDescription, @NonNull ImageView alertItemRead,
            @NonNull CustomTextView alertItemTitle, @NonNull Group alertListGrp) {
        this.rootView = rootView;
        this.alertArrow = alertArrow;
        this.alertHeaderTxt = alertHeaderTxt;
        this.alertItem = alertItem;
        this.alertItemCategory = alertItemCategory;
        this.alertItemDescription = alertItemDescription;
        this.alertItemRead = alertItemRead;
        this.alertItemTitle = alertItemTitle;
        this.alertListGrp = alertListGrp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAlertListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAlertListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent only provides layout parameters; addView then attaches it
        // only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_alert_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAlertListItemBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break reports the view that is missing.
        int id;
        missingId: {
            // The lookups run in field order, so when several views are missing the first one in
            // this sequence is the one reported.
            id = ViewIds.alert_arrow;
            ImageView alertArrow = ViewBindings.findChildViewById(rootView, id);
            if (alertArrow == null) {
                break missingId;
            }

            id = ViewIds.alert_header_txt;
            CustomTextView alertHeaderTxt = ViewBindings.findChildViewById(rootView, id);
            if (alertHeaderTxt == null) {
                break missingId;
            }

            // No lookup happens here and id is not reassigned, so this step cannot trigger the
            // missing-view path; a root that is not a ConstraintLayout fails with a
            // ClassCastException.
            ConstraintLayout alertItem = (ConstraintLayout) rootView;

            id = ViewIds.alert_item_category;
            ImageView alertItemCategory = ViewBindings.findChildViewById(rootView, id);
            if (alertItemCategory == null) {
                break missingId;
            }

            id = ViewIds.alert_item_description;
            CustomTextView alertItemDescription = ViewBindings.findChildViewById(rootView, id);
            if (alertItemDescription == null) {
                break missingId;
            }

            id = ViewIds.alert_item_read;
            ImageView alertItemRead = ViewBindings.findChildViewById(rootView, id);
            if (alertItemRead == null) {
                break missingId;
            }

            id = ViewIds.alert_item_title;
            CustomTextView alertItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (alertItemTitle == null) {
                break missingId;
            }

            id = ViewIds.alert_list_grp;
            Group alertListGrp = ViewBindings.findChildViewById(rootView, id);
            if (alertListGrp == null) {
                break missingId;
            }

            // Reaching this return means all six looked-up views were non-null.
            return new LayoutAlertListItemBinding((ConstraintLayout) rootView, alertArrow,
                    alertHeaderTxt, alertItem, alertItemCategory, alertItemDescription, alertItemRead,
                    alertItemTitle, alertListGrp);
        }
        // For example, with alert_item_read absent, the breaks before it are skipped, id holds
        // ViewIds.alert_item_read, and its resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
