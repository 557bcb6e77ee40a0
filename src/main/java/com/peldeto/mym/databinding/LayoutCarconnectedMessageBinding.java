/*
 * Binds a FrameLayout message layout containing one CustomTextView. Both getRoot and
 * layoutConnected expose the same FrameLayout. bind therefore performs one real lookup, for
 * txt_connected, and either builds the binding or throws naming that id. inflate creates the
 * layout detached and adds it to a parent only when asked, then returns through bind.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.view.CustomTextView;

public final class LayoutCarconnectedMessageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Refers to the same object as rootView; keeping both lets callers use the named field or
     * getRoot.
     */
    @NonNull
    public final FrameLayout layoutConnected;

    @NonNull
    public final CustomTextView txtConnected;

    private LayoutCarconnectedMessageBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout layoutConnected, @NonNull CustomTextView txtConnected) {
        this.rootView = rootView;
        this.layoutConnected = layoutConnected;
        this.txtConnected = txtConnected;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCarconnectedMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCarconnectedMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching happens below so the order of
        // steps matches the detached case.
        View root = inflater.inflate(R.layout.layout_carconnected_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCarconnectedMessageBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break reports the view that is missing.
        int id;
        missingId: {
            // The cast comes before any id assignment; the compiler accepts this because the only
            // break follows the assignment of id.
            FrameLayout layoutConnected = (FrameLayout) rootView;

            id = ViewIds.txt_connected;
            CustomTextView txtConnected = ViewBindings.findChildViewById(rootView, id);
            if (txtConnected == null) {
                // Only txt_connected can reach the failure path, so the exception can only name
                // that one resource.
                break missingId;
            }

            // The root is cast to FrameLayout twice, once for the field and once for the root, and
            // both casts need the layout's top element to be a FrameLayout.
            return new LayoutCarconnectedMessageBinding((FrameLayout) rootView, layoutConnected,
                    txtConnected);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
