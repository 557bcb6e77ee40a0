/*
 * Binds the folder content list layout, a constraint layout holding a divider, a RecyclerView and
 * a CustomToolbar, to final fields. Either inflate overload inflates the layout and passes its
 * root to bind. bind looks up each required child and then either builds the binding or throws, so
 * a returned instance has all three fields set.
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

public final class FragmentMusicSearchFolderContentListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView folderContent;

    @NonNull
    public final CustomToolbar toolbarView;

    /**
     * Private, so the only way to get an instance is through bind, called directly or via inflate,
     * after it has found every required view.
     */
    private FragmentMusicSearchFolderContentListBinding(@NonNull ConstraintLayout rootView,
            @NonNull View divider, @NonNull RecyclerView folderContent,
            @NonNull CustomToolbar toolbarView) {
        this.rootView = rootView;
        this.divider = divider;
        this.folderContent = folderContent;
        this.toolbarView = toolbarView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMusicSearchFolderContentListBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMusicSearchFolderContentListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view below keeps the returned root the
        // inflated layout itself, because LayoutInflater returns the parent instead when it
        // attaches; parent is still passed so the root gets layout params from it.
        View root = inflater.inflate(R.layout.fragment_music_search_folder_content_list, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMusicSearchFolderContentListBinding bind(@NonNull View rootView) {
        // Required views are looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.folder_content;
            RecyclerView folderContent = ViewBindings.findChildViewById(rootView, id);
            if (folderContent == null) {
                break missingId;
            }

            id = R.id.toolbarView;
            CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }

            return new FragmentMusicSearchFolderContentListBinding((ConstraintLayout) rootView,
                    divider, folderContent, toolbarView);
        }
        // id still holds the ID of the lookup that failed. For example, a layout lacking
        // folder_content fails after divider was found, and the message names folder_content's
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
