/*
 * Binds a scrolling services screen whose ScrollView root wraps a ConstraintLayout, five
 * ConnectivityServiceExpandableViewGroup sections and a CustomTextView. bind runs six id lookups
 * in a fixed order, reuses the root as scrollView, and stops at the first missing view. On success
 * it builds the binding with all nine references, and on failure it throws with that view's
 * resource name. inflate creates the layout detached from
 * layout_connectivity_coonectnav_mapcare_refacto, optionally adds it to a parent, then calls bind.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.view.ConnectivityServiceExpandableViewGroup;
import com.peldeto.mym.view.CustomTextView;

public final class LayoutConnectivityCoonectnavMapcareRefactoBinding implements ViewBinding {
    /**
     * Shared with the scrollView field; both come from the same cast of the bound root.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * The five section fields must be ConnectivityServiceExpandableViewGroup instances in the
     * layout, because bind assigns each lookup result to that type.
     */
    @NonNull
    public final ConnectivityServiceExpandableViewGroup groupAio;

    @NonNull
    public final ConnectivityServiceExpandableViewGroup groupMapCare;

    @NonNull
    public final ConnectivityServiceExpandableViewGroup groupNacMaps;

    @NonNull
    public final ConnectivityServiceExpandableViewGroup groupNacSoftware;

    @NonNull
    public final ConnectivityServiceExpandableViewGroup groupRcc;

    /**
     * Not looked up; bind assigns it from the root, so scrollView and getRoot return the same
     * object.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final CustomTextView serviceText;

    private LayoutConnectivityCoonectnavMapcareRefactoBinding(@NonNull ScrollView rootView,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ConnectivityServiceExpandableViewGroup groupAio,
            @NonNull ConnectivityServiceExpandableViewGroup groupMapCare,
            @NonNull ConnectivityServiceExpandableViewGroup groupNacMaps,
            @NonNull ConnectivityServiceExpandableViewGroup groupNacSoftware,
            @NonNull ConnectivityServiceExpandableViewGroup groupRcc, @NonNull ScrollView scrollView,
            @NonNull CustomTextView serviceText) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.groupAio = groupAio;
        this.groupMapCare = groupMapCare;
        this.groupNacMaps = groupNacMaps;
        this.groupNacSoftware = groupNacSoftware;
        this.groupRcc = groupRcc;
        this.scrollView = scrollView;
        this.serviceText = serviceText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutConnectivityCoonectnavMapcareRefactoBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the returned ScrollView has no container and no layout
        // parameters from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutConnectivityCoonectnavMapcareRefactoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; addView below adds it only when requested, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_connectivity_coonectnav_mapcare_refacto,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutConnectivityCoonectnavMapcareRefactoBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break reports the view that is missing.
        int id;
        missingId: {
            // The lookup order here decides the reported id. If group_nac_maps and serviceText are
            // both missing, group_nac_maps is named, because it is checked earlier.
            id = ViewIds.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = ViewIds.group_aio;
            ConnectivityServiceExpandableViewGroup groupAio = ViewBindings.findChildViewById(rootView, id);
            if (groupAio == null) {
                break missingId;
            }

            id = ViewIds.group_mapCare;
            ConnectivityServiceExpandableViewGroup groupMapCare = ViewBindings.findChildViewById(rootView, id);
            if (groupMapCare == null) {
                break missingId;
            }

            id = ViewIds.group_nac_maps;
            ConnectivityServiceExpandableViewGroup groupNacMaps = ViewBindings.findChildViewById(rootView, id);
            if (groupNacMaps == null) {
                break missingId;
            }

            id = ViewIds.group_nac_software;
            ConnectivityServiceExpandableViewGroup groupNacSoftware = ViewBindings.findChildViewById(rootView, id);
            if (groupNacSoftware == null) {
                break missingId;
            }

            id = ViewIds.group_rcc;
            ConnectivityServiceExpandableViewGroup groupRcc = ViewBindings.findChildViewById(rootView, id);
            if (groupRcc == null) {
                break missingId;
            }

            // No id is assigned here, so this cast cannot lead to the missing-view path. A root
            // other than a ScrollView fails with a ClassCastException instead.
            ScrollView scrollView = (ScrollView) rootView;

            // This is the only lookup after the cast, and it must also succeed before the binding
            // is built.
            id = ViewIds.serviceText;
            CustomTextView serviceText = ViewBindings.findChildViewById(rootView, id);
            if (serviceText == null) {
                break missingId;
            }

            // Reaching this return means all six looked-up views were non-null.
            return new LayoutConnectivityCoonectnavMapcareRefactoBinding((ScrollView) rootView,
                    constraintLayout, groupAio, groupMapCare, groupNacMaps, groupNacSoftware, groupRcc,
                    scrollView, serviceText);
        }
        // For example, with only group_rcc absent, the five earlier checks pass, id holds
        // ViewIds.group_rcc, and that resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
