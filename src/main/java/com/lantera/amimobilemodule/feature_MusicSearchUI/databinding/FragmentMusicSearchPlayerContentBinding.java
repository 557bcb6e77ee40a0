/*
 * Binds the main player content layout: cover art with an optional shadow view, title and artist,
 * a buffering card, an equalizer animation, playback, repeat and shuffle buttons, and a timeline
 * with current and total time texts and a SeekBar. It also holds a toolbar and grouping
 * containers. bind checks eighteen required children in field order and throws on the first one
 * missing, while box, cover_shadow and song_details are fetched without a check and may leave
 * their fields null. The player binding binds this layout as a nested block, and it can also be
 * inflated alone.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.lantera.amimobilemodule.feature_MusicSearchUI.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.BlurShadowLayout;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentMusicSearchPlayerContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout advanceControls;

    @NonNull
    public final CustomTextView artist;

    /**
     * Null when the layout has no view with ID box; check before use.
     */
    @Nullable
    public final ConstraintLayout box;

    @NonNull
    public final MaterialCardView buffering;

    /**
     * Unlike the mini player, controls here is a plain ConstraintLayout, so the play, next and
     * previous buttons are reached through the fields below rather than through a nested binding.
     */
    @NonNull
    public final ConstraintLayout controls;

    @NonNull
    public final ShapeableImageView cover;

    /**
     * Null when cover_shadow is absent, even though cover itself is required.
     */
    @Nullable
    public final BlurShadowLayout coverShadow;

    @NonNull
    public final View divider;

    @NonNull
    public final LottieAnimationView equalizer;

    @NonNull
    public final ImageView next;

    @NonNull
    public final ImageView play;

    @NonNull
    public final ImageView previous;

    @NonNull
    public final ImageView repeat;

    @NonNull
    public final ImageView shuffle;

    /**
     * Null when song_details is absent; title and artist remain required either way.
     */
    @Nullable
    public final ConstraintLayout songDetails;

    @NonNull
    public final ConstraintLayout timeline;

    @NonNull
    public final CustomTextView timelineCurrent;

    @NonNull
    public final CustomTextView timelineDuration;

    @NonNull
    public final SeekBar timelineSeekbar;

    @NonNull
    public final CustomTextView title;

    @NonNull
    public final CustomToolbar toolbarView;

    /**
     * Takes all twenty-one views by position in field order. Several parameters share a type, such
     * as the five ImageViews and four CustomTextViews, so swapping two in this list, in bind or in
     * the call at its end would compile and bind the wrong views.
     */
    private FragmentMusicSearchPlayerContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout advanceControls, @NonNull CustomTextView artist,
            @Nullable ConstraintLayout box, @NonNull MaterialCardView buffering,
            @NonNull ConstraintLayout controls, @NonNull ShapeableImageView cover,
            @Nullable BlurShadowLayout coverShadow, @NonNull View divider,
            @NonNull LottieAnimationView equalizer, @NonNull ImageView next, @NonNull ImageView play,
            @NonNull ImageView previous, @NonNull ImageView repeat, @NonNull ImageView shuffle,
            @Nullable ConstraintLayout songDetails, @NonNull ConstraintLayout timeline,
            @NonNull CustomTextView timelineCurrent, @NonNull CustomTextView timelineDuration,
            @NonNull SeekBar timelineSeekbar, @NonNull CustomTextView title,
            @NonNull CustomToolbar toolbarView) {
        this.rootView = rootView;
        this.advanceControls = advanceControls;
        this.artist = artist;
        this.box = box;
        this.buffering = buffering;
        this.controls = controls;
        this.cover = cover;
        this.coverShadow = coverShadow;
        this.divider = divider;
        this.equalizer = equalizer;
        this.next = next;
        this.play = play;
        this.previous = previous;
        this.repeat = repeat;
        this.shuffle = shuffle;
        this.songDetails = songDetails;
        this.timeline = timeline;
        this.timelineCurrent = timelineCurrent;
        this.timelineDuration = timelineDuration;
        this.timelineSeekbar = timelineSeekbar;
        this.title = title;
        this.toolbarView = toolbarView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflating with no parent and no attaching, so the root has no layout params
     * from a container.
     */
    @NonNull
    public static FragmentMusicSearchPlayerContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMusicSearchPlayerContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached during inflation so the binding gets the inflated root; a true
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_music_search_player_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMusicSearchPlayerContentBinding bind(@NonNull View rootView) {
        // Required views are looked up in turn; the first missing one is reported by its ID.
        // box, cover_shadow and song_details are optional and may be null.
        int id;
        missingId: {
            // id is set before each required lookup, so that a break leaves it naming the view
            // just found missing.
            id = R.id.advance_controls;
            ConstraintLayout advanceControls = ViewBindings.findChildViewById(rootView, id);
            if (advanceControls == null) {
                break missingId;
            }

            id = R.id.artist;
            CustomTextView artist = ViewBindings.findChildViewById(rootView, id);
            if (artist == null) {
                break missingId;
            }

            // No id assignment and no break: a missing box leaves the field null and bind
            // continues. id keeps the previous required ID, which is not reported because no break
            // follows.
            ConstraintLayout box = ViewBindings.findChildViewById(rootView, R.id.box);

            id = R.id.buffering;
            MaterialCardView buffering = ViewBindings.findChildViewById(rootView, id);
            if (buffering == null) {
                break missingId;
            }

            id = R.id.controls;
            ConstraintLayout controls = ViewBindings.findChildViewById(rootView, id);
            if (controls == null) {
                break missingId;
            }

            id = R.id.cover;
            ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            // Same optional pattern as box, for cover_shadow.
            BlurShadowLayout coverShadow = ViewBindings.findChildViewById(rootView, R.id.cover_shadow);

            // For example, a layout that has everything up to cover but no divider reaches this
            // lookup and breaks. The message names divider's resource, whether or not the optional
            // cover_shadow was also absent.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.equalizer;
            LottieAnimationView equalizer = ViewBindings.findChildViewById(rootView, id);
            if (equalizer == null) {
                break missingId;
            }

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

            id = R.id.repeat;
            ImageView repeat = ViewBindings.findChildViewById(rootView, id);
            if (repeat == null) {
                break missingId;
            }

            id = R.id.shuffle;
            ImageView shuffle = ViewBindings.findChildViewById(rootView, id);
            if (shuffle == null) {
                break missingId;
            }

            // song_details is optional like box; the required timeline group follows.
            ConstraintLayout songDetails = ViewBindings.findChildViewById(rootView, R.id.song_details);

            id = R.id.timeline;
            ConstraintLayout timeline = ViewBindings.findChildViewById(rootView, id);
            if (timeline == null) {
                break missingId;
            }

            id = R.id.timeline_current;
            CustomTextView timelineCurrent = ViewBindings.findChildViewById(rootView, id);
            if (timelineCurrent == null) {
                break missingId;
            }

            id = R.id.timeline_duration;
            CustomTextView timelineDuration = ViewBindings.findChildViewById(rootView, id);
            if (timelineDuration == null) {
                break missingId;
            }

            id = R.id.timeline_seekbar;
            // Typed as SeekBar, so the view with ID timeline_seekbar must be a SeekBar or a
            // subclass; the generic result of findChildViewById is cast at this assignment.
            SeekBar timelineSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (timelineSeekbar == null) {
                break missingId;
            }

            id = R.id.title;
            CustomTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbarView;
            CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }

            // Passes the three optional views as found, possibly null, alongside the checked
            // views; the root cast requires a ConstraintLayout root.
            return new FragmentMusicSearchPlayerContentBinding((ConstraintLayout) rootView,
                    advanceControls, artist, box, buffering, controls, cover, coverShadow, divider,
                    equalizer, next, play, previous, repeat, shuffle, songDetails, timeline,
                    timelineCurrent, timelineDuration, timelineSeekbar, title, toolbarView);
        }
        // Reached only by a break; getResourceName turns id into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
