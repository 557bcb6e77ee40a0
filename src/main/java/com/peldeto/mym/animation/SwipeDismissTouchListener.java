/*
 * Lets the user drag one view sideways and dismiss it, tracking a single gesture across DOWN, MOVE
 * and UP/CANCEL in per-gesture fields. The velocityTracker doubles as the flag that the current
 * gesture may dismiss. Dismissal runs in two animations: a slide-out with a fade, then
 * performDismiss shrinks the height before calling back.
 */
package com.peldeto.mym.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Touch listener that lets the user swipe a view sideways to dismiss it. A swipe past half the
 * view's width, or a fast fling, slides it out and collapses its height, then calls
 * {@link DismissCallbacks#onDismiss}; a shorter swipe brings it back.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {

    /** Decides whether the view may be dismissed and is told once it is. */
    public interface DismissCallbacks {
        boolean canDismiss(Object token);

        void onDismiss(View view, Object token);
    }

    private final int slop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final long animationTime;

    private final View view;
    private final Object token;
    private final DismissCallbacks callbacks;
    /**
     * Starts at 1 so that the width is read on a touch, once the view has been laid out.
     */
    private int viewWidth = 1;

    private float downX;
    private float downY;
    private boolean swiping;
    private int swipingSlop;
    private VelocityTracker velocityTracker;
    private float translationX;

    public SwipeDismissTouchListener(View view, Object token, DismissCallbacks callbacks) {
        ViewConfiguration vc = ViewConfiguration.get(view.getContext());
        slop = vc.getScaledTouchSlop();
        // The system minimum fling speed is multiplied by 16, so only quick flicks count as a
        // fling.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animationTime = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.view = view;
        this.token = token;
        this.callbacks = callbacks;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Shifts the event's local coordinates by the drag already applied to the view. Deltas
        // below use raw coordinates.
        event.offsetLocation(translationX, 0);
        if (viewWidth < 2) {
            viewWidth = view.getWidth();
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                if (callbacks.canDismiss(token)) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }
                // DOWN is never consumed, so the view still gets its normal press and click
                // handling.
                return false;
            case MotionEvent.ACTION_UP: {
                // No tracker means canDismiss was false at DOWN, so the gesture is ignored.
                if (velocityTracker == null) break;
                float deltaX = event.getRawX() - downX;
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // A drag past half the width dismisses, for example 250 px on a 400 px wide view.
                if (Math.abs(deltaX) > viewWidth / 2f && swiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX && swiping) {
                    // A fling dismisses only if its direction matches the drag direction.
                    dismiss = (velocityX < 0) == (deltaX < 0);
                    dismissRight = velocityTracker.getXVelocity() > 0;
                }
                if (dismiss) {
                    view.animate().translationX(dismissRight ? viewWidth : -viewWidth).alpha(0)
                            .setDuration(animationTime)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    performDismiss();
                                }
                            });
                } else if (swiping) {
                    view.animate().translationX(0).alpha(1).setDuration(animationTime).setListener(null);
                }
                // Clears the gesture state so the next DOWN starts fresh.
                velocityTracker.recycle();
                velocityTracker = null;
                translationX = 0;
                downX = 0;
                downY = 0;
                swiping = false;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker == null) break;
                // A cancelled gesture always animates the view back into place.
                view.animate().translationX(0).alpha(1).setDuration(animationTime).setListener(null);
                velocityTracker.recycle();
                velocityTracker = null;
                translationX = 0;
                downX = 0;
                downY = 0;
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null) break;
                velocityTracker.addMovement(event);
                float deltaX = event.getRawX() - downX;
                float deltaY = event.getRawY() - downY;
                // Swiping begins once horizontal travel passes the slop and vertical travel stays
                // under half of it. For example, with a slop of 24, a move of 30 px across and 10
                // px down starts a swipe, since 10 < 15.
                if (Math.abs(deltaX) > slop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    // The slop is subtracted from the translation so the view does not jump when
                    // the swipe starts.
                    swipingSlop = deltaX > 0 ? slop : -slop;
                    // Stops parents such as a scrolling list from taking the rest of the gesture.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    // Sends the view a cancel so it drops its pressed state and no click fires.
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL
                            | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                if (swiping) {
                    translationX = deltaX;
                    view.setTranslationX(deltaX - swipingSlop);
                    // Fades linearly to 0 at half the width: 100 px on a 400 px view gives an
                    // alpha of 0.5.
                    view.setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / viewWidth)));
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    private void performDismiss() {
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        final int originalHeight = view.getHeight();
        // Collapses the height to 1 rather than 0, then calls back.
        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationTime);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callbacks.onDismiss(view, token);
                // Reset the view for reuse; the callback usually removes it.
                view.setAlpha(1f);
                view.setTranslationX(0);
                // Puts back the measured height so a reused view regains its size.
                lp.height = originalHeight;
                view.setLayoutParams(lp);
            }
        });
        animator.addUpdateListener(a -> {
            lp.height = (Integer) a.getAnimatedValue();
            view.setLayoutParams(lp);
        });
        animator.start();
    }
}
