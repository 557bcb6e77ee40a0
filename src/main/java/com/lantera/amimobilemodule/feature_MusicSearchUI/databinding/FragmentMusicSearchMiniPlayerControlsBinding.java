/*
 * Binds the three playback buttons of the mini player controls layout, previous, play and next, as
 * ImageViews under a constraint layout root. It can be used on its own through inflate or bind. It
 * is also the nested binding that the mini player binding builds from its included controls view,
 * and in both cases bind confirms that all three buttons exist before an instance is made.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_MusicSearchUI.R;

public final class FragmentMusicSearchMiniPlayerControlsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView next;

    @NonNull
    public final ImageView play;

    @NonNull
    public final ImageView previous;

    /**
     * Private; instances come only from bind.
     */
    private FragmentMusicSearchMiniPlayerControlsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView next, @NonNull ImageView play, @NonNull ImageView previous) {
        this.rootView = rootView;
        this.next = next;
        this.play = play;
        this.previous = previous;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMusicSearchMiniPlayerControlsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMusicSearchMiniPlayerControlsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the return value is the controls root, not the parent; addView
        // below does the attaching.
        View root = inflater.inflate(R.layout.fragment_music_search_mini_player_controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMusicSearchMiniPlayerControlsBinding bind(@NonNull View rootView) {
        // Required views are looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // The lookup order is next, play, previous, so if both next and play are missing the
            // error names next.
            id = R.id.next;
            ImageView next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            id = R.id.play;
            ImageView play = ViewBindings.findChildViewById(rootView, id);
            if (play == null) {
                break missingId;
            }

            id = R.id.previous;
            ImageView previous = ViewBindings.findChildViewById(rootView, id);
            if (previous == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout or this cast throws ClassCastException; when the
            // mini player binding calls bind, the view reaching this cast is its included controls
            // view.
            return new FragmentMusicSearchMiniPlayerControlsBinding((ConstraintLayout) rootView, next,
                    play, previous);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
