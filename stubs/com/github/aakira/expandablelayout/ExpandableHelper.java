// Part of the ExpandableLayout stand-in (aakira ExpandableLayout is not served): the open/close
// state and height animation shared by ExpandableLinearLayout and ExpandableRelativeLayout.
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the open state and animates only the layout's height, between 0 and its measured height;
 * the library also animates width for horizontal orientation and reads ael_interpolator, which
 * this stub ignores.
 */
final class ExpandableHelper {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private static final long DEFAULT_DURATION_MS = 300L;

    private final ViewGroup layout;
    private boolean expanded;
    private long duration = DEFAULT_DURATION_MS;
    private ExpandableLayoutListener listener;
    private ValueAnimator animator;

    ExpandableHelper(ViewGroup layout, AttributeSet attrs) {
        this.layout = layout;
        // app:ael_expanded (default false) and app:ael_duration (ms) from the layout.
        expanded = attrs != null && attrs.getAttributeBooleanValue(APP_NS, "ael_expanded", false);
        if (attrs != null) {
            duration = attrs.getAttributeIntValue(APP_NS, "ael_duration", (int) DEFAULT_DURATION_MS);
        }
    }

    /** Applies the initial state once the layout is measured. */
    void onMeasured() {
        if (!expanded && (animator == null || !animator.isRunning())) {
            layout.getLayoutParams().height = 0;
        }
    }

    boolean isExpanded() {
        return expanded;
    }

    void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    void toggle() {
        if (expanded) collapse(); else expand();
    }

    void expand() {
        if (expanded) return;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(layout.getWidth(), 0),
                layout.getWidth() > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
        layout.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        animate(layout.getHeight(), layout.getMeasuredHeight(), true);
    }

    void collapse() {
        if (!expanded) return;
        animate(layout.getHeight(), 0, false);
    }

    /** Closes over the given time (ms) and interpolator; a duration of 0 or less closes at once. */
    void collapse(long duration, TimeInterpolator interpolator) {
        if (!expanded) return;
        if (duration > 0) {
            animate(layout.getHeight(), 0, false, duration, interpolator);
            return;
        }
        if (animator != null) animator.cancel();
        expanded = false;
        if (listener != null) listener.onPreClose();
        // Without layout params yet, onMeasured applies the closed height.
        if (layout.getLayoutParams() != null) {
            layout.getLayoutParams().height = 0;
            layout.requestLayout();
        }
        if (listener != null) listener.onClosed();
    }

    private void animate(int from, int to, final boolean opening) {
        animate(from, to, opening, duration, null);
    }

    private void animate(int from, int to, final boolean opening, long duration, TimeInterpolator interpolator) {
        if (animator != null) animator.cancel();
        if (listener != null) {
            // These fire before onAnimationStart, while the library calls onPreOpen and onPreClose
            // from its animator's start callback, after onAnimationStart.
            if (opening) listener.onPreOpen(); else listener.onPreClose();
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        if (interpolator != null) animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> {
            layout.getLayoutParams().height = (Integer) a.getAnimatedValue();
            layout.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (opening) {
                    layout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layout.requestLayout();
                }
                if (listener != null) {
                    listener.onAnimationEnd();
                    if (opening) listener.onOpened(); else listener.onClosed();
                }
            }
        });
        // Listeners read isExpanded() at onAnimationStart as the state before the toggle.
        animator.start();
        // isExpanded() reports the new state from here on; the library changes it only when the
        // animation ends.
        expanded = opening;
    }
}
