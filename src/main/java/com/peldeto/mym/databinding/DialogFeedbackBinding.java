/*
 * Gives typed access to the views of the dialog_feedback layout: a ConstraintLayout root holding
 * four CustomTextView children and an ImageView. Both inflate overloads end in bind, and callers
 * that already hold an inflated view can call bind directly. bind looks up each child by id in a
 * fixed order and either builds the binding or throws a NullPointerException naming the first id
 * it could not find. The fields are final and set once, so the binding keeps the view objects
 * found at bind time.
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
import com.peldeto.mym.view.CustomTextView;

public final class DialogFeedbackBinding implements ViewBinding {
    /**
     * Private so that the root is reached only through getRoot, which narrows the ViewBinding
     * return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView btnContact;

    @NonNull
    public final CustomTextView btnLater;

    @NonNull
    public final CustomTextView btnSuggest;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final CustomTextView title;

    private DialogFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTextView btnContact,
            @NonNull CustomTextView btnLater, @NonNull CustomTextView btnSuggest, @NonNull ImageView imageView,
            @NonNull CustomTextView title) {
        this.rootView = rootView;
        this.btnContact = btnContact;
        this.btnLater = btnLater;
        this.btnSuggest = btnSuggest;
        this.imageView = imageView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater use parent to build layout
        // params without adding the view; adding happens below, and only when asked.
        View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException. The one-argument inflate passes false, so it never takes this
        // branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFeedbackBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Any failed lookup breaks to the throw below with id still set to the failing id; the
        // return is reached only when all five succeed. For example, if both btn_later and title
        // are absent, the message names btn_later, because it is checked first.
        missingId: {
            id = com.peldeto.mym.myopel.R.id.btn_contact;
            CustomTextView btnContact = ViewBindings.findChildViewById(rootView, id);
            if (btnContact == null) {
                break missingId;
            }

            id = com.peldeto.mym.myopel.R.id.btn_later;
            CustomTextView btnLater = ViewBindings.findChildViewById(rootView, id);
            if (btnLater == null) {
                break missingId;
            }

            id = com.peldeto.mym.myopel.R.id.btn_suggest;
            CustomTextView btnSuggest = ViewBindings.findChildViewById(rootView, id);
            if (btnSuggest == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The lookup matches the numeric id, so this succeeds only if the title view in the
            // inflated layout carries the same id as androidx.media's R.id.title.
            id = androidx.media.R.id.title;
            CustomTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top view is not a
            // ConstraintLayout, even when all five children were found.
            return new DialogFeedbackBinding((ConstraintLayout) rootView, btnContact, btnLater, btnSuggest, imageView,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
