package com.peldeto.mym.utilities;

import android.animation.Animator;
import android.view.View;

import androidx.core.view.ViewCompat;

public class AnimationUtils {

    private static final int DEFAULT_FADE_IN_DURATION = 500;
    /**
     * The default fade-out lasts ten times the default fade-in: 5000 ms against 500 ms.
     */
    private static final int DEFAULT_FADE_OUT_DURATION = 5000;

    private AnimationUtils() {
    }

    /**
     * Hide view using DEFAULT_FADE_OUT_DURATION milliseconds
     * for transition animation.
     *
     * @param v view.
     * @param fadeOutVisibility visibility state to apply at end of fade out.
     */
    public static void fade(final View v, final int fadeOutVisibility) {
        hideFadeOut(v, fadeOutVisibility, DEFAULT_FADE_OUT_DURATION);
    }

    /**
     * Hide view using a custom number of milliseconds
     * for transition animation.
     *
     * @param v view.
     * @param fadeOutVisibility visibility state to apply at end of fade out.
     * @param fadeOutDuration duration for fade out.
     */
    public static void hideFadeOut(final View v, final int fadeOutVisibility, final int fadeOutDuration) {
        v.animate()
                .alpha(0.0f)
                .setDuration(fadeOutDuration)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Visibility changes only here, so a cancelled fade-out leaves the view
                        // VISIBLE at whatever alpha it reached.
                        v.setVisibility(fadeOutVisibility);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // do nothing
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        // do nothing
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        // do nothing
                    }
                });
    }

    public static void showFadeIn(final View v) {
        // A view still fading out stays VISIBLE until its animation ends, so this returns early
        // for it; call the two-argument overload to interrupt the fade-out.
        if (v != null && v.getVisibility() != View.VISIBLE) {
            showFadeIn(v, DEFAULT_FADE_IN_DURATION);
        }
    }

    public static void showFadeIn(final View v, int duration) {
        // Start from fully transparent so the fade always runs from 0, even on a half-faded view.
        ViewCompat.setAlpha(v, 0f);
        v.setVisibility(View.VISIBLE);
        // The animator keeps its listener, so drop any fade-out listener that would hide the view again
        v.animate()
                .setListener(null)
                .alpha(1f)
                .setDuration(duration);
    }
}
