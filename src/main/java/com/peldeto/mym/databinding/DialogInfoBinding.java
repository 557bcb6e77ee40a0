/*
 * Gives typed access to the two CustomTextView children, title and description, of the dialog_info
 * layout, whose root is a LinearLayout. Inflating goes through bind, which finds both children by
 * id. If either is absent, bind throws a NullPointerException naming it.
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

public final class DialogInfoBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot, which returns it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView txtDescription;

    @NonNull
    public final CustomTextView txtTitle;

    private DialogInfoBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView txtDescription,
            @NonNull CustomTextView txtTitle) {
        this.rootView = rootView;
        this.txtDescription = txtDescription;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, the inflater takes layout params from parent but leaves adding
        // the view to the next step.
        View root = inflater.inflate(R.layout.dialog_info, parent, false);
        // A null parent with attachToParent true makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // txt_description is checked before txt_title, so when both are missing, the message names
        // txt_description.
        missingId: {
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

            // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
            return new DialogInfoBinding((LinearLayout) rootView, txtDescription, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
