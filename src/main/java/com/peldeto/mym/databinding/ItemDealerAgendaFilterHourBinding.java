/*
 * Wraps the item_dealer_agenda_filter_hour layout, a lone CustomTextView, in a typed holder.
 * inflate creates the view, adds it to the parent only on request and hands it to bind, which is
 * also the entry point for a view inflated elsewhere.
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

public final class ItemDealerAgendaFilterHourBinding implements ViewBinding {
    @NonNull
    private final CustomTextView rootView;

    @NonNull
    public final CustomTextView text;

    private ItemDealerAgendaFilterHourBinding(@NonNull CustomTextView rootView,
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
    public static ItemDealerAgendaFilterHourBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDealerAgendaFilterHourBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching still lets the inflater build layout params for the
        // root from it.
        View root = inflater.inflate(R.layout.item_dealer_agenda_filter_hour, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDealerAgendaFilterHourBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the only view, so text and rootView are the same object; a root of another
        // type fails here with ClassCastException.
        CustomTextView text = (CustomTextView) rootView;

        return new ItemDealerAgendaFilterHourBinding((CustomTextView) rootView, text);
    }
}
