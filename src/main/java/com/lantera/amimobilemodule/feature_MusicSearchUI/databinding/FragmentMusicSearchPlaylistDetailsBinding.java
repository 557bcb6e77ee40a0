/*
 * Binds the playlist details layout, a constraint layout root with a divider, a RecyclerView for
 * the playlist's entries and a CustomToolbar. inflate builds the views and calls bind. bind checks
 * the three children in that order and throws a NullPointerException naming the first absent one,
 * so any returned binding has all fields non-null.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_MusicSearchUI.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentMusicSearchPlaylistDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView playlistEntries;

    @NonNull
    public final CustomToolbar toolbarView;

    /**
     * Private; only bind creates instances, after its checks pass.
     */
    private FragmentMusicSearchPlaylistDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull View divider, @NonNull RecyclerView playlistEntries,
            @NonNull CustomToolbar toolbarView) {
        this.rootView = rootView;
        this.divider = divider;
        this.playlistEntries = playlistEntries;
        this.toolbarView = toolbarView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMusicSearchPlaylistDetailsBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent, so the root receives no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMusicSearchPlaylistDetailsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root; attaching is done by
        // addView, which requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_music_search_playlist_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMusicSearchPlaylistDetailsBinding bind(@NonNull View rootView) {
        // Required views are looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Reached only once divider is found; if playlist_entries is missing, the break skips
            // the toolbar check and the error names playlist_entries.
            id = R.id.playlist_entries;
            RecyclerView playlistEntries = ViewBindings.findChildViewById(rootView, id);
            if (playlistEntries == null) {
                break missingId;
            }

            id = R.id.toolbarView;
            CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new FragmentMusicSearchPlaylistDetailsBinding((ConstraintLayout) rootView,
                    divider, playlistEntries, toolbarView);
        }
        // id holds the last ID tried, which is the missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
