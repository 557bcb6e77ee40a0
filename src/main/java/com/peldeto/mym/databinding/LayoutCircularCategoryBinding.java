/*
 * Binds a layout inflated directly into a caller's parent, using the parent as root and exposing
 * one CustomTextView for the category text. inflate rejects a null parent, inflates into it, then
 * binds the parent. bind either returns the binding or throws naming txt_category.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.view.CustomTextView;

public final class LayoutCircularCategoryBinding implements ViewBinding {
    /**
     * After inflate this is the caller's parent, so getRoot returns a container that can also hold
     * views the layout did not create.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final CustomTextView txtCategory;

    private LayoutCircularCategoryBinding(@NonNull View rootView,
            @NonNull CustomTextView txtCategory) {
        this.rootView = rootView;
        this.txtCategory = txtCategory;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCircularCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent stops here with the message "parent", before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent right away.
        inflater.inflate(R.layout.layout_circular_category, parent);
        // Binding the parent rather than the inflated content means the txt_category lookup runs
        // over all of parent's children.
        return bind(parent);
    }

    @NonNull
    public static LayoutCircularCategoryBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break reports the view that is missing.
        int id;
        missingId: {
            id = ViewIds.txt_category;
            CustomTextView txtCategory = ViewBindings.findChildViewById(rootView, id);
            if (txtCategory == null) {
                break missingId;
            }

            return new LayoutCircularCategoryBinding(rootView, txtCategory);
        }
        // Only txt_category can be missing, so this always names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
