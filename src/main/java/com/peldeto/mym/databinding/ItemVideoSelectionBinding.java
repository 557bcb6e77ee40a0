/*
 * Gives typed access to a LinearLayout row holding an ImageView and a CustomTextView, so callers
 * skip repeated id lookups. Both inflate overloads build the view tree from item_video_selection
 * and pass its root to bind. bind resolves each child once and then either returns a binding or
 * throws. Callers that already hold an inflated row can call bind directly.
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

/**
 * The constructor is private, so instances only come from bind, which checks every child first;
 * every public field is therefore non-null.
 */
public final class ItemVideoSelectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView img;

    @NonNull
    public final CustomTextView txtName;

    private ItemVideoSelectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView img, @NonNull CustomTextView txtName) {
        this.rootView = rootView;
        this.img = img;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout parameters from a container and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here lets parent supply layout parameters without adding the view yet. The
        // view is added by hand only when asked, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_video_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoSelectionBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break reports the view that is missing.
        int id;
        missingId: {
            id = ViewIds.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = ViewIds.txt_name;
            CustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type fails
            // here with a ClassCastException instead of the missing-view error.
            return new ItemVideoSelectionBinding((LinearLayout) rootView, img, txtName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
