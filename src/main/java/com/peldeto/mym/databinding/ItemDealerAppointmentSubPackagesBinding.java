/*
 * Binds the item_dealer_appointment_sub_packages layout, a RelativeLayout with a check box, its
 * title, an info icon and a cost text, to a typed holder. Both inflate overloads create the view
 * and end in bind, which looks up the four children one after another beneath the root. A lookup
 * that returns null skips the remaining ones and leads to a NullPointerException naming the
 * missing id. Otherwise the holder is built with every child found.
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
import com.peldeto.mym.view.CustomCheckBox;
import com.peldeto.mym.view.CustomTextView;

public final class ItemDealerAppointmentSubPackagesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomCheckBox cbSubpackage;

    /**
     * A CustomTextView, separate from the check box in cbSubpackage; bind requires both.
     */
    @NonNull
    public final CustomTextView cbSubpackageTitle;

    @NonNull
    public final ImageView ivSubpackageInfo;

    @NonNull
    public final CustomTextView tvSubpackageCost;

    /**
     * Private; bind is the only caller and passes views that have all been found.
     */
    private ItemDealerAppointmentSubPackagesBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomCheckBox cbSubpackage,
            @NonNull CustomTextView cbSubpackageTitle, @NonNull ImageView ivSubpackageInfo,
            @NonNull CustomTextView tvSubpackageCost) {
        this.rootView = rootView;
        this.cbSubpackage = cbSubpackage;
        this.cbSubpackageTitle = cbSubpackageTitle;
        this.ivSubpackageInfo = ivSubpackageInfo;
        this.tvSubpackageCost = tvSubpackageCost;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDealerAppointmentSubPackagesBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDealerAppointmentSubPackagesBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the new root rather than the parent, which
        // is the view bind needs.
        View root = inflater.inflate(R.layout.item_dealer_appointment_sub_packages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDealerAppointmentSubPackagesBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // All ids here come from the imported R; the order of lookups fixes which id is
            // reported when several are absent.
            id = R.id.cb_subpackage;
            CustomCheckBox cbSubpackage = ViewBindings.findChildViewById(rootView, id);
            if (cbSubpackage == null) {
                break missingId;
            }

            id = R.id.cb_subpackage_title;
            CustomTextView cbSubpackageTitle = ViewBindings.findChildViewById(rootView, id);
            if (cbSubpackageTitle == null) {
                break missingId;
            }

            id = R.id.iv_subpackage_info;
            ImageView ivSubpackageInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivSubpackageInfo == null) {
                break missingId;
            }

            id = R.id.tv_subpackage_cost;
            CustomTextView tvSubpackageCost = ViewBindings.findChildViewById(rootView, id);
            if (tvSubpackageCost == null) {
                break missingId;
            }

            return new ItemDealerAppointmentSubPackagesBinding((RelativeLayout) rootView, cbSubpackage,
                    cbSubpackageTitle, ivSubpackageInfo, tvSubpackageCost);
        }
        // For a root with no children the first lookup, cb_subpackage, fails, so id names that
        // view and the message ends with id/cb_subpackage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
