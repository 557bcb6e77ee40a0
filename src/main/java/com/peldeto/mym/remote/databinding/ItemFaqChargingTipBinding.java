/*
 * Holds direct references to the LinearLayout root of item_faq_charging_tip and its three
 * CustomTextView children, so code filling this item reads fields instead of searching the tree.
 * The inflate overloads build the view and pass its root to bind. bind resolves each child by ID
 * and constructs the holder only when all of them are present.
 */
package com.peldeto.mym.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.remote.R;
import com.peldeto.mym.view.CustomTextView;

public final class ItemFaqChargingTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView descriptionFaq;

    @NonNull
    public final CustomTextView titleFaq;

    @NonNull
    public final CustomTextView urlFaq;

    private ItemFaqChargingTipBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView descriptionFaq,
            @NonNull CustomTextView titleFaq, @NonNull CustomTextView urlFaq) {
        this.rootView = rootView;
        this.descriptionFaq = descriptionFaq;
        this.titleFaq = titleFaq;
        this.urlFaq = urlFaq;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFaqChargingTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFaqChargingTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With false, the inflater returns the new root itself and parent only provides layout
        // params; the optional attach happens below.
        View root = inflater.inflate(R.layout.item_faq_charging_tip, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFaqChargingTipBinding bind(@NonNull View rootView) {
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

            // The child IDs are the same as in the charging tip item, but this root must be a
            // LinearLayout or the cast throws.
            return new ItemFaqChargingTipBinding((LinearLayout) rootView, descriptionFaq, titleFaq, urlFaq);
        }
        // id still holds the last ID tried. If title_faq is absent, for example, the message names
        // title_faq and url_faq is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
