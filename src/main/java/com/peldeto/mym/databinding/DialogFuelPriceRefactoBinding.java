/*
 * Gives typed access to the views of the dialog_fuel_price_refacto layout: a ConstraintLayout root
 * with a CustomNumberEditText, a TextInputLayout and two CustomTextView children. The field set
 * matches DialogFuelPriceBinding except for the root type and the names of three ids, so the two
 * bindings cannot stand in for each other. The inflate overloads inflate the layout and delegate
 * to bind. bind finds each child by id and either returns a fully populated binding or throws a
 * NullPointerException naming the missing id.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomNumberEditText;
import com.peldeto.mym.view.CustomTextView;

public final class DialogFuelPriceRefactoBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, which returns it as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound to the edit_fuel_price id, which is the same id name that DialogFuelPriceBinding uses
     * for its input field.
     */
    @NonNull
    public final CustomNumberEditText editFuelPrice;

    @NonNull
    public final TextInputLayout textinputlayoutFuelPrice;

    @NonNull
    public final CustomTextView txtFuelPriceCurrency;

    @NonNull
    public final CustomTextView txtFuelPriceDescription;

    private DialogFuelPriceRefactoBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomNumberEditText editFuelPrice, @NonNull TextInputLayout textinputlayoutFuelPrice,
            @NonNull CustomTextView txtFuelPriceCurrency, @NonNull CustomTextView txtFuelPriceDescription) {
        this.rootView = rootView;
        this.editFuelPrice = editFuelPrice;
        this.textinputlayoutFuelPrice = textinputlayoutFuelPrice;
        this.txtFuelPriceCurrency = txtFuelPriceCurrency;
        this.txtFuelPriceDescription = txtFuelPriceDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFuelPriceRefactoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFuelPriceRefactoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, the inflater uses parent only to create layout params; the view
        // is added below, if at all.
        View root = inflater.inflate(R.layout.dialog_fuel_price_refacto, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFuelPriceRefactoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // All four ids here come from com.peldeto.mym.myopel.R. Lookups run top to bottom and stop
        // at the first miss, so with both txt_fuel_price_currency and txt_fuel_price_description
        // absent, only the currency id is reported.
        missingId: {
            id = com.peldeto.mym.myopel.R.id.edit_fuel_price;
            CustomNumberEditText editFuelPrice = ViewBindings.findChildViewById(rootView, id);
            if (editFuelPrice == null) {
                break missingId;
            }

            id = com.peldeto.mym.myopel.R.id.textinputlayout_fuel_price;
            TextInputLayout textinputlayoutFuelPrice = ViewBindings.findChildViewById(rootView, id);
            if (textinputlayoutFuelPrice == null) {
                break missingId;
            }

            id = com.peldeto.mym.myopel.R.id.txt_fuel_price_currency;
            CustomTextView txtFuelPriceCurrency = ViewBindings.findChildViewById(rootView, id);
            if (txtFuelPriceCurrency == null) {
                break missingId;
            }

            id = com.peldeto.mym.myopel.R.id.txt_fuel_price_description;
            CustomTextView txtFuelPriceDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtFuelPriceDescription == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a
            // ConstraintLayout; this check happens only after all children are found.
            return new DialogFuelPriceRefactoBinding((ConstraintLayout) rootView, editFuelPrice,
                    textinputlayoutFuelPrice, txtFuelPriceCurrency, txtFuelPriceDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
