/*
 * Binds the mini player layout: artist and title text views, a cover image and an included
 * controls block. bind passes the controls block's root to
 * FragmentMusicSearchMiniPlayerControlsBinding.bind, so the nested binding is ready along with the
 * outer one. inflate creates the view tree and delegates to bind, which checks the children in a
 * fixed order and throws on the first one missing, so a returned binding never holds a null field.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.lantera.amimobilemodule.feature_MusicSearchUI.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class FragmentMusicSearchMiniPlayerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView artist;

    /**
     * Nested binding for the included controls layout; its own views are reached through it, as in
     * controls.play.
     */
    @NonNull
    public final FragmentMusicSearchMiniPlayerControlsBinding controls;

    @NonNull
    public final ShapeableImageView cover;

    @NonNull
    public final CustomTextView title;

    private FragmentMusicSearchMiniPlayerBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTextView artist,
            @NonNull FragmentMusicSearchMiniPlayerControlsBinding controls,
            @NonNull ShapeableImageView cover, @NonNull CustomTextView title) {
        this.rootView = rootView;
        this.artist = artist;
        this.controls = controls;
        this.cover = cover;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMusicSearchMiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMusicSearchMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here keeps root as the inflated layout rather than the parent that
        // LayoutInflater would return; parent only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_music_search_mini_player, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMusicSearchMiniPlayerBinding bind(@NonNull View rootView) {
        // Required views are looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.artist;
            CustomTextView artist = ViewBindings.findChildViewById(rootView, id);
            if (artist == null) {
                break missingId;
            }

            id = R.id.controls;
            View controls = ViewBindings.findChildViewById(rootView, id);
            if (controls == null) {
                break missingId;
            }
            // The nested bind can throw for its own missing views, next, play or previous, before
            // cover and title here are checked. It also casts controls to ConstraintLayout, so the
            // included root must be one.
            FragmentMusicSearchMiniPlayerControlsBinding binding_controls = FragmentMusicSearchMiniPlayerControlsBinding.bind(controls);

            id = R.id.cover;
            ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.title;
            CustomTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Casting to ConstraintLayout throws ClassCastException if the layout root is another
            // type.
            return new FragmentMusicSearchMiniPlayerBinding((ConstraintLayout) rootView, artist,
                    binding_controls, cover, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
