/*
 * Turns a two-finger vertical drag into a value from 0 to 1, reported through IGestureSlider, and
 * passes other touches to the first child. onInterceptTouchEvent stores the starting Y and
 * announces the slide. onTouchEvent follows the first pointer, and updateValue scales each step by
 * screen size and clamps the result. oldY is shared between these steps, and -1 means no baseline
 * yet.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class GestureSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    interface IGestureSlider {
        fun onBeforeSlide()
        fun onSlide(value:Float)
        fun onStoppedSlide()
    }

    companion object {
        private val INTERVAL = (0.0f..1.0f)
    }

    /**
     * Pixel span used for a full-range swipe: screen width in portrait or other orientations,
     * screen height in landscape. It is read once, at construction.
     */
    private val rangeY = run {
        when(context.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> context.resources.displayMetrics.widthPixels
            Configuration.ORIENTATION_LANDSCAPE -> context.resources.displayMetrics.heightPixels
            else -> context.resources.displayMetrics.widthPixels
        }
    }

    private var _value = INTERVAL.start
    private var listener:IGestureSlider? = null

    private var oldY = -1f
    /**
     * Returns true so this view's onTouchEvent handles the gesture. The first pointer's Y becomes
     * the baseline for the first move delta.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val position = ev.getAxisValue(MotionEvent.AXIS_Y, 0)
        oldY = position
        listener?.onBeforeSlide()
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if(event.pointerCount != 2) {
            getChildAt(0)?.dispatchTouchEvent(event)
            when(event.action) {
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP -> {
                    oldY = -1f
                    this.listener?.onStoppedSlide()
                }
            }
        } else {
            // With no baseline, the first step adds nothing instead of measuring from -1.
            val dY = if(oldY == -1f) 0f else event.getAxisValue(MotionEvent.AXIS_Y, 0) - oldY
            when(event.action) {
                MotionEvent.ACTION_UP -> {
                    oldY = -1f
                    this.listener?.onStoppedSlide()
                }
                MotionEvent.ACTION_MOVE -> {
                    oldY = event.getAxisValue(MotionEvent.AXIS_Y, 0)
                    updateValue(dY)

                }
                MotionEvent.ACTION_CANCEL -> {
                    oldY = -1f
                    this.listener?.onStoppedSlide()
                }
            }
        }

        return true
    }

    private fun updateValue(dY: Float) {
        // Moving up (negative dY) raises the value. With rangeY 1080, a dY of -108 gives +0.125,
        // so a swipe of 864 px, which is 80% of rangeY, covers the whole range.
        val incrementAndDecrement = (-((dY / rangeY) * INTERVAL.endInclusive * 1.25f))
        _value = (_value + incrementAndDecrement).coerceIn(INTERVAL)
        listener?.onSlide(_value.coerceIn(INTERVAL))
    }

    fun setListener(listener: IGestureSlider) {
        this.listener = listener
    }

    fun setValue(volume: Float) {
        _value = volume
    }

}
