/*
 * Gives typed access to the views of the dialog_gdpr layout: a RelativeLayout root holding two
 * CustomTextView entries, an ImageView and a description text. The inflate overloads inflate the
 * layout and pass the root to bind. bind looks up four children by id and fills the final fields.
 * The root also fills the view field, so getRoot() and view refer to one object.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class DialogGdprBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot as a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomTextView btnRefuse;

    @NonNull
    public final CustomTextView btnValidate;

    @NonNull
    public final ImageView iconeGdp;

    @NonNull
    public final CustomTextView txtDescription;

    /**
     * Not looked up by id: bind assigns the root itself, so view == getRoot() holds for every
     * instance.
     */
    @NonNull
    public final RelativeLayout view;

    private DialogGdprBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView btnRefuse,
            @NonNull CustomTextView btnValidate, @NonNull ImageView iconeGdp, @NonNull CustomTextView txtDescription,
            @NonNull RelativeLayout view) {
        this.rootView = rootView;
        this.btnRefuse = btnRefuse;
        this.btnValidate = btnValidate;
        this.iconeGdp = iconeGdp;
        this.txtDescription = txtDescription;
        this.view = view;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGdprBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGdprBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params, because attachToRoot is false; it is added below
        // only when requested.
        View root = inflater.inflate(R.layout.dialog_gdpr, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGdprBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Lookups run in field order, and the first miss jumps to the throw with id unchanged. If
        // btn_refuse is absent, nothing else is checked and its name is reported.
        missingId: {
            // btn_refuse and icone_gdp use com.peldeto.mym.R ids, while btn_validate and
            // txt_description use com.peldeto.mym.myopel.R; each must equal the id in the inflated
            // layout.
            id = R.id.btn_refuse;
            CustomTextView btnRefuse = ViewBindings.findChildViewById(rootView, id);
            if (btnRefuse == null) {
                break missingId;
            }

            id = com.peldeto.mym.myopel.R.id.btn_validate;
            CustomTextView btnValidate = ViewBindings.findChildViewById(rootView, id);
            if (btnValidate == null) {
                break missingId;
            }

            id = R.id.icone_gdp;
            ImageView iconeGdp = ViewBindings.findChildViewById(rootView, id);
            if (iconeGdp == null) {
                break missingId;
            }

            id = com.peldeto.mym.myopel.R.id.txt_description;
            CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) {
                break missingId;
            }

            // This cast throws ClassCastException before the constructor runs if the top view is
            // not a RelativeLayout.
            RelativeLayout view = (RelativeLayout) rootView;

            return new DialogGdprBinding((RelativeLayout) rootView, btnRefuse, btnValidate, iconeGdp, txtDescription,
                    view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
