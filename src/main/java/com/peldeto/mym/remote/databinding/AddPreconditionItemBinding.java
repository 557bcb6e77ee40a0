/*
 * Binds the add_precondition_item layout, whose root is a ConstraintLayout holding an image view
 * and a text view found by id. inflate builds the view tree and passes it to bind, which fails
 * with a NullPointerException naming the first missing id.
 */
package com.peldeto.mym.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.remote.R;

public final class AddPreconditionItemBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * This refers to the same object as rootView, not a separate child, so getRoot and clContainer
     * return one view.
     */
    public final ConstraintLayout clContainer;

    public final ImageView ivAddPrecondition;

    public final TextView tvAddPrecondition;

    private AddPreconditionItemBinding(ConstraintLayout rootView,
                                       ConstraintLayout clContainer, ImageView ivAddPrecondition, TextView tvAddPrecondition) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.ivAddPrecondition = ivAddPrecondition;
        this.tvAddPrecondition = tvAddPrecondition;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AddPreconditionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AddPreconditionItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // attachToRoot false makes inflate return the item root itself; when attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.add_precondition_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AddPreconditionItemBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The root is cast before any id is searched, so a root that is not a ConstraintLayout
            // throws ClassCastException even when both child ids are present.
            ConstraintLayout clContainer = (ConstraintLayout) rootView;

            id = R.id.iv_add_precondition;
            ImageView ivAddPrecondition = ViewBindings.findChildViewById(rootView, id);
            if (ivAddPrecondition == null) {
                break missingId;
            }

            id = R.id.tv_add_precondition;
            TextView tvAddPrecondition = ViewBindings.findChildViewById(rootView, id);
            if (tvAddPrecondition == null) {
                break missingId;
            }

            return new AddPreconditionItemBinding((ConstraintLayout) rootView, clContainer,
                    ivAddPrecondition, tvAddPrecondition);
        }
        // Only the two id lookups can reach this point; id holds whichever failed first, for
        // example R.id.iv_add_precondition when the image view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
