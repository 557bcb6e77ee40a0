/*
 * Gives typed access to the views of the dialog_info_and_action layout: a ConstraintLayout root
 * with two Buttons, a close ImageView, and title and description CustomTextViews. The inflate
 * overloads inflate the layout and delegate to bind, which can also be called on a view that is
 * already inflated. bind resolves all five children by id and stores them in final fields. It
 * throws a NullPointerException that names the first id it fails to find.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class DialogInfoAndActionBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, which returns it as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A plain android.widget.Button, unlike the CustomTextView fields; code that uses it can rely
     * only on Button's API.
     */
    @NonNull
    public final Button actionOne;

    @NonNull
    public final Button actionTwo;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final CustomTextView txtDescription;

    @NonNull
    public final CustomTextView txtTitle;

    private DialogInfoAndActionBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionOne,
            @NonNull Button actionTwo, @NonNull ImageView closeIcon, @NonNull CustomTextView txtDescription,
            @NonNull CustomTextView txtTitle) {
        this.rootView = rootView;
        this.actionOne = actionOne;
        this.actionTwo = actionTwo;
        this.closeIcon = closeIcon;
        this.txtDescription = txtDescription;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInfoAndActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInfoAndActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so parent only shapes the layout params; adding to parent is done
        // separately below.
        View root = inflater.inflate(R.layout.dialog_info_and_action, parent, false);
        // With attachToParent true and a null parent, addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInfoAndActionBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Every id in this block comes from com.peldeto.mym.myopel.R. The five lookups stop at the
        // first null, so with action_two and txt_title both missing, the message names action_two.
        missingId: {
            id = com.peldeto.mym.myopel.R.id.action_one;
            Button actionOne = ViewBindings.findChildViewById(rootView, id);
            if (actionOne == null) {
                break missingId;
            }

            id = com.peldeto.mym.myopel.R.id.action_two;
            Button actionTwo = ViewBindings.findChildViewById(rootView, id);
            if (actionTwo == null) {
                break missingId;
            }

            id = com.peldeto.mym.myopel.R.id.close_icon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = com.peldeto.mym.myopel.R.id.txt_description;
            CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) {
                break missingId;
            }

            id = com.peldeto.mym.myopel.R.id.txt_title;
            CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the top view is not a ConstraintLayout, even
            // after all five lookups succeed.
            return new DialogInfoAndActionBinding((ConstraintLayout) rootView, actionOne, actionTwo, closeIcon,
                    txtDescription, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
