/*
 * Binds a layout that is inflated straight into an existing parent, so the parent itself becomes
 * the binding's root. inflate first rejects a null parent, then inflates into it and hands the
 * parent to bind. bind finds the one CustomTextView and keeps the parent as root. There is no
 * parentless inflate form, because the layout can only be used inside a container.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.view.CustomTextView;

public final class LayoutAppointmentInterventionExpandableBinding implements ViewBinding {
    /**
     * Holds whatever view bind received, which after inflate is the caller's parent, not a view
     * created by the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final CustomTextView txtName;

    private LayoutAppointmentInterventionExpandableBinding(@NonNull View rootView,
            @NonNull CustomTextView txtName) {
        this.rootView = rootView;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAppointmentInterventionExpandableBinding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is required even though it is annotated non-null, and a null value fails fast
        // with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null parent attaches the inflated children to parent
        // immediately.
        inflater.inflate(R.layout.layout_appointment_intervention_expandable, parent);
        // Binding the parent means the lookup covers all of parent's children, so a txt_name view
        // the parent already held can be found as well.
        return bind(parent);
    }

    @NonNull
    public static LayoutAppointmentInterventionExpandableBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break reports the view that is missing.
        int id;
        missingId: {
            id = ViewIds.txt_name;
            CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            return new LayoutAppointmentInterventionExpandableBinding(rootView, txtName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
