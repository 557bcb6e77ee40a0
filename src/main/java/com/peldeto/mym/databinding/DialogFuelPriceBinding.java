/*
 * Gives typed access to the views of the dialog_fuel_price layout: a RelativeLayout root with a
 * CustomNumberEditText, a TextInputLayout and two CustomTextView children. Either inflate overload
 * inflates the layout and hands the root to bind. bind resolves the four children by id and stores
 * them in final fields. If any child is absent, it throws a NullPointerException naming that id
 * instead of returning a partial binding.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomNumberEditText;
import com.peldeto.mym.view.CustomTextView;

public final class DialogFuelPriceBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which returns it as a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomNumberEditText editFuelPrice;

    @NonNull
    public final TextInputLayout textInputLayout;

    @NonNull
    public final CustomTextView txtCurrency;

    @NonNull
    public final CustomTextView txtDescription;

    private DialogFuelPriceBinding(@NonNull RelativeLayout rootView, @NonNull CustomNumberEditText editFuelPrice,
            @NonNull TextInputLayout textInputLayout, @NonNull CustomTextView txtCurrency,
            @NonNull CustomTextView txtDescription) {
        this.rootView = rootView;
        this.editFuelPrice = editFuelPrice;
        this.textInputLayout = textInputLayout;
        this.txtCurrency = txtCurrency;
        this.txtDescription = txtDescription;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFuelPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFuelPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here, because attachToRoot is false; whether the
        // view is added depends on the next step.
        View root = inflater.inflate(R.layout.dialog_fuel_price, parent, false);
        // A true attachToParent with a null parent fails in addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFuelPriceBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Four lookups run in field order, and the first one that returns null breaks out. If
        // edit_fuel_price is missing, textInputLayout is never looked up and the exception names
        // edit_fuel_price.
        missingId: {
            id = com.peldeto.mym.myopel.R.id.edit_fuel_price;
            CustomNumberEditText editFuelPrice = ViewBindings.findChildViewById(rootView, id);
            if (editFuelPrice == null) {
                break missingId;
            }

            id = com.peldeto.mym.myopel.R.id.textInputLayout;
            TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }

            // This id comes from com.peldeto.mym.R, while the other three come from
            // com.peldeto.mym.myopel.R; each must equal the id used in the inflated layout, or the
            // lookup returns null.
            id = R.id.txt_currency;
            CustomTextView txtCurrency = ViewBindings.findChildViewById(rootView, id);
            if (txtCurrency == null) {
                break missingId;
            }

            id = com.peldeto.mym.myopel.R.id.txt_description;
            CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top view is not a RelativeLayout.
            return new DialogFuelPriceBinding((RelativeLayout) rootView, editFuelPrice, textInputLayout, txtCurrency,
                    txtDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
