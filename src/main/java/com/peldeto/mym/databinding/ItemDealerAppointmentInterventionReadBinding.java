/*
 * Provides typed access to the item_dealer_appointment_intervention_read layout, whose root is a
 * single CustomTextView exposed as txtTitle. inflate builds the view and ends in bind, which also
 * accepts a view inflated elsewhere. bind rejects null and casts the root, so getRoot() and
 * txtTitle return the same object.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ItemDealerAppointmentInterventionReadBinding implements ViewBinding {
    @NonNull
    private final CustomTextView rootView;

    @NonNull
    public final CustomTextView txtTitle;

    private ItemDealerAppointmentInterventionReadBinding(@NonNull CustomTextView rootView,
            @NonNull CustomTextView txtTitle) {
        this.rootView = rootView;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public CustomTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDealerAppointmentInterventionReadBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDealerAppointmentInterventionReadBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created detached and added below only when attachToParent is true, in which
        // case parent must not be null.
        View root = inflater.inflate(R.layout.item_dealer_appointment_intervention_read, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDealerAppointmentInterventionReadBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No lookup is needed because the title is the root; a root of another view type throws
        // ClassCastException here.
        CustomTextView txtTitle = (CustomTextView) rootView;

        return new ItemDealerAppointmentInterventionReadBinding((CustomTextView) rootView, txtTitle);
    }
}
