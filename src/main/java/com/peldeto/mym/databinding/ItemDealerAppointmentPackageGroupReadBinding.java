/*
 * Binds the item_dealer_appointment_package_group_read layout, a LinearLayout containing a title
 * CustomTextView, to a typed holder. inflate builds the view, attaches it only when asked and
 * hands it to bind. bind finds the title among the root's descendants and returns the holder, or
 * throws a NullPointerException whose message carries the resource name of the id it could not
 * find.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ItemDealerAppointmentPackageGroupReadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView txtTitle;

    private ItemDealerAppointmentPackageGroupReadBinding(@NonNull LinearLayout rootView,
            @NonNull CustomTextView txtTitle) {
        this.rootView = rootView;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDealerAppointmentPackageGroupReadBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDealerAppointmentPackageGroupReadBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; when attachToParent is true the view is added below, so a null parent
        // then fails at addView.
        View root = inflater.inflate(R.layout.item_dealer_appointment_package_group_read, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDealerAppointmentPackageGroupReadBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The id is taken from `com.peldeto.mym.myopel.R`, not the `R` imported here, so the
            // layout must use that package's `txt_title`.
            id = com.peldeto.mym.myopel.R.id.txt_title;
            // Unlike the intervention-read holder, where the title is the root, here it must be a
            // child of the LinearLayout, since the lookup skips the root.
            CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            return new ItemDealerAppointmentPackageGroupReadBinding((LinearLayout) rootView, txtTitle);
        }
        // txt_title is the only lookup in this method, so the message always names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
