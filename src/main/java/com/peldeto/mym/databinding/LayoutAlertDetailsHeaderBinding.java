/*
 * Wraps a header layout made of a picture ImageView and a title CustomTextView inside a
 * LinearLayout. inflate creates the tree and always returns through bind, which checks both
 * children before building the binding. A binding therefore exists only when both views were
 * found, and a missing view surfaces as one exception naming its resource.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.view.CustomTextView;

public final class LayoutAlertDetailsHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Both public fields are set once in the constructor from views bind has already checked, so
     * neither is null.
     */
    @NonNull
    public final ImageView imgPicto;

    @NonNull
    public final CustomTextView txtTitle;

    private LayoutAlertDetailsHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgPicto, @NonNull CustomTextView txtTitle) {
        this.rootView = rootView;
        this.imgPicto = imgPicto;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAlertDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment, so the returned root
        // has no container yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAlertDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached; adding it later with addView keeps the same
        // order of steps whether or not the caller attaches.
        View root = inflater.inflate(R.layout.layout_alert_details_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAlertDetailsHeaderBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break reports the view that is missing.
        int id;
        missingId: {
            id = ViewIds.imgPicto;
            ImageView imgPicto = ViewBindings.findChildViewById(rootView, id);
            if (imgPicto == null) {
                break missingId;
            }

            id = ViewIds.txtTitle;
            CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so the header layout's top element must stay that
            // type.
            return new LayoutAlertDetailsHeaderBinding((LinearLayout) rootView, imgPicto, txtTitle);
        }
        // If imgPicto is found but txtTitle is not, id still holds ViewIds.txtTitle here, so the
        // message names that resource. When both are absent, only imgPicto is reported, because
        // the block stops at the first failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
