/*
 * Watches a touch gesture on a SwitchCompat to work out the checked state it ends in and passes
 * that to the callback on release, while still forwarding every event to the switch itself. A
 * press counts only when the switch is enabled and it lands inside the thumb drawable's bounds;
 * moving past the touch slop turns it into a drag. On release or cancel, a drag resolves by which
 * half the thumb's centre lies in, and any other gesture reports the inverse of the current
 * checked state. The mode returns to idle after every release.
 */
package com.peldeto.mym.view.listener

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.MotionEventCompat

/**
 * Manages touch events on a compat switch and reports the resulting checked state
 */
class SwitchCompatTouchListener(private val switchCompat: SwitchCompat, private val lambda: (isChecked: Boolean) -> Unit) : View.OnTouchListener {

    companion object {
        private const val TOUCH_MODE_IDLE = 0
        private const val TOUCH_MODE_DOWN = 1
        private const val TOUCH_MODE_DRAGGING = 2
    }

    private val viewConfiguration = ViewConfiguration.get(switchCompat.context)
    private val mScaledTouchSlop = viewConfiguration.scaledTouchSlop
    /**
     * Starts at 0, the idle mode.
     */
    private var mTouchMode = 0
    private var mTouchX = 0f
    private var mTouchY = 0f

    /**
     * Returns true if the user touched the thumb.
     */
    private fun hitThumb(x: Float, y: Float): Boolean {
        val thumbDrawable = switchCompat.thumbDrawable
        val thumbBounds: Rect = thumbDrawable.bounds
        // Bounds are inclusive on all four edges and compared directly with the event's
        // view-relative coordinates.
        return x >= thumbBounds.left && x <= thumbBounds.right && y >= thumbBounds.top && y <= thumbBounds.bottom
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (view == switchCompat) {
            when (MotionEventCompat.getActionMasked(event)) {
                MotionEvent.ACTION_DOWN -> {
                    val x = event.x
                    val y = event.y
                    if (switchCompat.isEnabled && hitThumb(x, y)) {
                        mTouchMode = TOUCH_MODE_DOWN
                        mTouchX = x
                        mTouchY = y
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    val x = event.x
                    val y = event.y
                    if (mTouchMode == TOUCH_MODE_DOWN) {
                        // With a slop of 8 px, moving 10 px along either axis switches to
                        // dragging.
                        if (Math.abs(x - mTouchX) > mScaledTouchSlop ||
                                Math.abs(y - mTouchY) > mScaledTouchSlop) {
                            mTouchMode = TOUCH_MODE_DRAGGING
                        }
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (mTouchMode == TOUCH_MODE_DRAGGING) {
                        val thumbDrawable = switchCompat.thumbDrawable
                        val thumbBounds: Rect = thumbDrawable.bounds
                        // left + right < width means the thumb's centre is left of the middle:
                        // width 100 and thumb 20..60 give 80 < 100, so false.
                        if (thumbBounds.left + thumbBounds.right < switchCompat.width) {
                            lambda.invoke(false)
                        } else {
                            lambda.invoke(true)
                        }
                    } else {
                        // Runs before the switch handles this event, so isChecked still holds the
                        // pre-release value.
                        lambda.invoke(!switchCompat.isChecked)
                    }
                    mTouchMode = TOUCH_MODE_IDLE
                }
            }
        }
        // Always delegates, so the switch keeps its own animation and toggling; its result is what
        // this listener returns.
        return switchCompat.onTouchEvent(event)
    }

}
