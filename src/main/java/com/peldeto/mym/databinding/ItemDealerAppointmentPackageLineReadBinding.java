/*
 * Binds the item_dealer_appointment_package_line_read layout, a RelativeLayout holding an info
 * icon, a cost text and a description text, to a typed holder. inflate creates the view tree and
 * delegates to bind, which resolves the three children by id in a fixed order. The first child
 * that cannot be found ends the lookups and is reported by resource name in a
 * NullPointerException, so a returned holder has all three fields set.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ItemDealerAppointmentPackageLineReadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView iconInfo;

    @NonNull
    public final CustomTextView txtCost;

    @NonNull
    public final CustomTextView txtDescription;

    /**
     * Reached only from bind, once all three children have been found.
     */
    private ItemDealerAppointmentPackageLineReadBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView iconInfo, @NonNull CustomTextView txtCost,
            @NonNull CustomTextView txtDescription) {
        this.rootView = rootView;
        this.iconInfo = iconInfo;
        this.txtCost = txtCost;
        this.txtDescription = txtDescription;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDealerAppointmentPackageLineReadBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDealerAppointmentPackageLineReadBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation; attaching happens in the
        // branch below.
        View root = inflater.inflate(R.layout.item_dealer_appointment_package_line_read, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDealerAppointmentPackageLineReadBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // `icon_info` and `txt_description` come from `com.peldeto.mym.myopel.R`, while `txt_cost`
            // comes from the `R` imported here; each must match the id used in the layout.
            id = com.peldeto.mym.myopel.R.id.icon_info;
            ImageView iconInfo = ViewBindings.findChildViewById(rootView, id);
            if (iconInfo == null) {
                break missingId;
            }

            id = R.id.txt_cost;
            // Shares R.id.txt_cost with the package item binding, so both layouts use the same id
            // name for their cost text.
            CustomTextView txtCost = ViewBindings.findChildViewById(rootView, id);
            if (txtCost == null) {
                break missingId;
            }

            id = com.peldeto.mym.myopel.R.id.txt_description;
            CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) {
                break missingId;
            }

            return new ItemDealerAppointmentPackageLineReadBinding((RelativeLayout) rootView, iconInfo,
                    txtCost, txtDescription);
        }
        // If icon_info and txt_cost are found but txt_description is not, id was last set to the
        // txt_description id from com.peldeto.mym.myopel.R, and the message carries that
        // resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
