/*
 * Wraps the item_dealer_appointment_forfait_details layout, a single CustomTextView, in a holder
 * that exposes it only through getRoot(); no other fields are bound. inflate creates the view,
 * attaches it on request and passes it to bind, which null-checks and casts the root.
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

public final class ItemDealerAppointmentForfaitDetailsBinding implements ViewBinding {
    @NonNull
    private final CustomTextView rootView;

    private ItemDealerAppointmentForfaitDetailsBinding(@NonNull CustomTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CustomTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDealerAppointmentForfaitDetailsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDealerAppointmentForfaitDetailsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_dealer_appointment_forfait_details, parent,
                false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDealerAppointmentForfaitDetailsBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a CustomTextView makes this cast throw ClassCastException; there are
        // no children to look up, so nothing else can fail.
        return new ItemDealerAppointmentForfaitDetailsBinding((CustomTextView) rootView);
    }
}
