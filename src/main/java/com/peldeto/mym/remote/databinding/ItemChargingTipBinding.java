/*
 * Wraps an inflated item_charging_tip layout and exposes its ConstraintLayout root and three
 * CustomTextView children as final fields. Either inflate overload creates the view tree and hands
 * its root to bind, which resolves every child once by ID and only then builds the holder. Callers
 * that already have an inflated view call bind directly. After that, reading a field costs no
 * further tree search.
 */
package com.peldeto.mym.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.remote.R;
import com.peldeto.mym.view.CustomTextView;

public final class ItemChargingTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView descriptionFaq;

    @NonNull
    public final CustomTextView titleFaq;

    @NonNull
    public final CustomTextView urlFaq;

    private ItemChargingTipBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTextView descriptionFaq,
            @NonNull CustomTextView titleFaq, @NonNull CustomTextView urlFaq) {
        this.rootView = rootView;
        this.descriptionFaq = descriptionFaq;
        this.titleFaq = titleFaq;
        this.urlFaq = urlFaq;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChargingTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChargingTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root rather than parent, while
        // parent still supplies layout params. Attaching is then done by hand below, so bind
        // always receives the inflated root.
        View root = inflater.inflate(R.layout.item_charging_tip, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so a non-null parent is required in that
            // case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChargingTipBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            id = R.id.description_faq;
            CustomTextView descriptionFaq = ViewBindings.findChildViewById(rootView, id);
            if (descriptionFaq == null) {
                break missingId;
            }

            id = R.id.title_faq;
            CustomTextView titleFaq = ViewBindings.findChildViewById(rootView, id);
            if (titleFaq == null) {
                break missingId;
            }

            id = R.id.url_faq;
            CustomTextView urlFaq = ViewBindings.findChildViewById(rootView, id);
            if (urlFaq == null) {
                break missingId;
            }

            // The cast requires the bound view to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ItemChargingTipBinding((ConstraintLayout) rootView, descriptionFaq, titleFaq, urlFaq);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
