/*
 * Binds an error layout whose ConstraintLayout root holds an error ImageView and an error
 * CustomTextView. The root is exposed twice, as getRoot and as layoutConnectedError, both taken
 * from the same view. inflate builds the layout detached, optionally adds it to a parent, then
 * calls bind. bind checks the two looked-up views in order and throws with the first missing id's
 * resource name.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.view.CustomTextView;

public final class LayoutCarconnectedErrorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgConnectedError;

    /**
     * Refers to the same object as rootView, because bind assigns it from the root and not from a
     * lookup.
     */
    @NonNull
    public final ConstraintLayout layoutConnectedError;

    @NonNull
    public final CustomTextView txtConnectedError;

    private LayoutCarconnectedErrorBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgConnectedError, @NonNull ConstraintLayout layoutConnectedError,
            @NonNull CustomTextView txtConnectedError) {
        this.rootView = rootView;
        this.imgConnectedError = imgConnectedError;
        this.layoutConnectedError = layoutConnectedError;
        this.txtConnectedError = txtConnectedError;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCarconnectedErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCarconnectedErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then calling addView only on request means attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.layout_carconnected_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCarconnectedErrorBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break reports the view that is missing.
        int id;
        missingId: {
            id = ViewIds.img_connected_error;
            ImageView imgConnectedError = ViewBindings.findChildViewById(rootView, id);
            if (imgConnectedError == null) {
                break missingId;
            }

            // No id is set and no lookup is done, so this step cannot cause the missing-view
            // exception; id still holds img_connected_error until the next assignment.
            ConstraintLayout layoutConnectedError = (ConstraintLayout) rootView;

            id = ViewIds.txt_connected_error;
            CustomTextView txtConnectedError = ViewBindings.findChildViewById(rootView, id);
            if (txtConnectedError == null) {
                break missingId;
            }

            return new LayoutCarconnectedErrorBinding((ConstraintLayout) rootView, imgConnectedError,
                    layoutConnectedError, txtConnectedError);
        }
        // For example, if txt_connected_error is absent, id equals ViewIds.txt_connected_error
        // here and that resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
