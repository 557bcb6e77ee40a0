/*
 * Gives typed access to a dialog layout made of a ConstraintLayout root, a title TextView and a
 * CustomCheckBox. inflate builds the tree from a fixed layout resource and passes it to bind. bind
 * finds both children by ID and throws a NullPointerException that names the first missing one.
 */
package com.peldeto.mym.evrouting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.view.CustomCheckBox;

public final class DialogSendDestinationDisclaimerLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView evRoutingSendDestDisclaimerTitle;

    @NonNull
    public final CustomCheckBox evRoutingSendDestUnderstoodCheckBox;

    private DialogSendDestinationDisclaimerLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView evRoutingSendDestDisclaimerTitle,
            @NonNull CustomCheckBox evRoutingSendDestUnderstoodCheckBox) {
        this.rootView = rootView;
        this.evRoutingSendDestDisclaimerTitle = evRoutingSendDestDisclaimerTitle;
        this.evRoutingSendDestUnderstoodCheckBox = evRoutingSendDestUnderstoodCheckBox;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSendDestinationDisclaimerLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSendDestinationDisclaimerLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for its layout params, and attaching is done separately so
        // that the inflated root itself is what gets bound. A true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(-1979449343, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSendDestinationDisclaimerLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The title is looked up first; if it is absent, the checkbox is never searched for
            // and id still holds the title's ID.
            id = -1979514785;
            TextView evRoutingSendDestDisclaimerTitle = ViewBindings.findChildViewById(rootView, -1979514785);
            if (evRoutingSendDestDisclaimerTitle != null) {
                id = -1979514784;
                // The result is cast to CustomCheckBox when it is assigned, so a view of another
                // class under this ID fails with ClassCastException rather than with the
                // missing-view message.
                CustomCheckBox evRoutingSendDestUnderstoodCheckBox = ViewBindings.findChildViewById(rootView, -1979514784);
                if (evRoutingSendDestUnderstoodCheckBox != null) {
                    // Both children were found at this point; the root must also be a
                    // ConstraintLayout for the cast to succeed.
                    return new DialogSendDestinationDisclaimerLayoutBinding((ConstraintLayout) rootView, evRoutingSendDestDisclaimerTitle, evRoutingSendDestUnderstoodCheckBox);
                }
            }
            break missingId;
        }
        // This is reached only through the break, with id holding the ID whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
