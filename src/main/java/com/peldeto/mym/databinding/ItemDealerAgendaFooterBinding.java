/*
 * Binds the item_dealer_agenda_footer layout, a FrameLayout holding a ProgressBar, to a typed
 * holder. inflate creates the view tree and delegates to bind. bind looks up the progress child by
 * id and fails fast with the missing id's resource name instead of returning a holder with a null
 * field.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class ItemDealerAgendaFooterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar progress;

    private ItemDealerAgendaFooterBinding(@NonNull FrameLayout rootView,
            @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.progress = progress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDealerAgendaFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDealerAgendaFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_dealer_agenda_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDealerAgendaFooterBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.progress;
            // findChildViewById searches the root's descendants, not the root itself, so the
            // progress bar has to sit inside the FrameLayout.
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            return new ItemDealerAgendaFooterBinding((FrameLayout) rootView, progress);
        }
        // Reached only through break, so id still holds the lookup that failed; getResourceName
        // turns it into a name of the form package:id/progress for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
