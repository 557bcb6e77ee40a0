/*
 * Binds the item_dealer_agenda_filter_hour_am_pm layout, whose root is a single CustomTextView, to
 * a typed holder. Callers either inflate the layout, optionally attaching it to a parent, or pass
 * an already inflated view to bind. Both paths end in bind, which casts the root and exposes it
 * twice: as getRoot() and as the text field.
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

public final class ItemDealerAgendaFilterHourAmPmBinding implements ViewBinding {
    @NonNull
    private final CustomTextView rootView;

    @NonNull
    public final CustomTextView text;

    private ItemDealerAgendaFilterHourAmPmBinding(@NonNull CustomTextView rootView,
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
    public static ItemDealerAgendaFilterHourAmPmBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDealerAgendaFilterHourAmPmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's own root rather than the
        // parent, and that root is what bind must receive.
        View root = inflater.inflate(R.layout.item_dealer_agenda_filter_hour_am_pm, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, so parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDealerAgendaFilterHourAmPmBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        CustomTextView text = (CustomTextView) rootView;

        return new ItemDealerAgendaFilterHourAmPmBinding((CustomTextView) rootView, text);
    }
}
