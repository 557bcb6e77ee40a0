/*
 * Binds the full player screen: a frame layout root holding the player content block, a
 * GestureSlider, a volume overlay block and a ViewStub for a tutorial. The two included blocks are
 * bound by their own classes' bind methods while this bind runs, so one call yields the whole
 * nested tree. A missing view at any level throws a NullPointerException naming its ID, and bind
 * leaves the stub uninflated.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_MusicSearchUI.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.ViewVolumeOverlayBinding;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.GestureSlider;

public final class FragmentMusicSearchPlayerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Nested binding for the included player content; FragmentMusicSearchPlayerContentBinding.bind
     * has already checked its required views.
     */
    @NonNull
    public final FragmentMusicSearchPlayerContentBinding content;

    @NonNull
    public final GestureSlider gestureSlider;

    @NonNull
    public final ViewVolumeOverlayBinding overlay;

    /**
     * Refers to the stub as found at bind time. Once the stub is inflated it leaves the view
     * hierarchy, so views it brings in are not reached through this field.
     */
    @NonNull
    public final ViewStub volumeTutorial;

    private FragmentMusicSearchPlayerBinding(@NonNull FrameLayout rootView,
            @NonNull FragmentMusicSearchPlayerContentBinding content,
            @NonNull GestureSlider gestureSlider, @NonNull ViewVolumeOverlayBinding overlay,
            @NonNull ViewStub volumeTutorial) {
        this.rootView = rootView;
        this.content = content;
        this.gestureSlider = gestureSlider;
        this.overlay = overlay;
        this.volumeTutorial = volumeTutorial;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMusicSearchPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMusicSearchPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Left unattached so bind receives the inflated root; addView attaches it when asked,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_music_search_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMusicSearchPlayerBinding bind(@NonNull View rootView) {
        // Required views are looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.content;
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            // Bound before the later lookups, so a view missing inside the content block is
            // reported before gesture_slider, overlay or volume_tutorial are checked.
            FragmentMusicSearchPlayerContentBinding binding_content = FragmentMusicSearchPlayerContentBinding.bind(content);

            id = R.id.gesture_slider;
            GestureSlider gestureSlider = ViewBindings.findChildViewById(rootView, id);
            if (gestureSlider == null) {
                break missingId;
            }

            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }
            ViewVolumeOverlayBinding binding_overlay = ViewVolumeOverlayBinding.bind(overlay);

            id = R.id.volume_tutorial;
            // Finding the stub here does not inflate it.
            ViewStub volumeTutorial = ViewBindings.findChildViewById(rootView, id);
            if (volumeTutorial == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, unlike the content block's ConstraintLayout root.
            return new FragmentMusicSearchPlayerBinding((FrameLayout) rootView, binding_content,
                    gestureSlider, binding_overlay, volumeTutorial);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
