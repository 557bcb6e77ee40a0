/*
 * Gives typed access to the item_dealer_agenda_time_slot layout, which consists of one
 * CustomTextView. Both inflate overloads build the view and finish in bind, and bind can also wrap
 * a view inflated by other code.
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

public final class ItemDealerAgendaTimeSlotBinding implements ViewBinding {
    @NonNull
    private final CustomTextView rootView;

    @NonNull
    public final CustomTextView text;

    private ItemDealerAgendaTimeSlotBinding(@NonNull CustomTextView rootView,
            @NonNull CustomTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public CustomTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDealerAgendaTimeSlotBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDealerAgendaTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here; adding the view to it is left to
        // the attachToParent branch.
        View root = inflater.inflate(R.layout.item_dealer_agenda_time_slot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDealerAgendaTimeSlotBinding bind(@NonNull View rootView) {
        // Casting null would succeed in Java, so without this check a null root would yield a
        // holder whose fields are both null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        CustomTextView text = (CustomTextView) rootView;

        return new ItemDealerAgendaTimeSlotBinding((CustomTextView) rootView, text);
    }
}
