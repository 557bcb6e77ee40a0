/*
 * Draws a vertical fill bar from two stacked cards. A full-size secondary card sits behind, and a
 * foreground card pinned to the bottom takes a fraction of the bar's height. Colours, radii and
 * the starting fraction come from XML attributes. setProgress clamps and stores the fraction, and
 * onSizeChanged applies it again once the real height is known.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.lantera.amimobilemodule.tool_widgetcomponents.R

class VerticalProgressBar @JvmOverloads constructor(context: Context, attrs:AttributeSet? = null) : FrameLayout(context, attrs) {

    private val progressView:CardView
    private val secondaryProgressView:CardView
    /**
     * Last clamped fraction, kept so a resize can recompute the fill height in pixels.
     */
    private var currentProgress = 0f

    init {

        secondaryProgressView = CardView(context).apply {
            id = View.generateViewId()
            cardElevation = 0f
        }

        progressView = CardView(context).apply {
            id = View.generateViewId()
            cardElevation = 0f

        }

        val ta = context.obtainStyledAttributes(attrs, R.styleable.VerticalProgressBar)
            progressView.setCardBackgroundColor(ta.getColor(R.styleable.VerticalProgressBar_vpb_progressColor, Color.RED))
            progressView.radius = ta.getDimension(R.styleable.VerticalProgressBar_vpb_progressRadius, 0f)

            secondaryProgressView.setCardBackgroundColor(ta.getColor(R.styleable.VerticalProgressBar_vpb_secondaryProgressColor, Color.GRAY))
            secondaryProgressView.radius = ta.getDimension(R.styleable.VerticalProgressBar_vpb_secondaryProgressRadius, 0f)


        // Both cards are added before setProgress because it casts progressView's layoutParams,
        // which only exist after addView. The secondary card is added first so it sits behind the
        // fill.
        addView(secondaryProgressView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        addView(progressView, LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM))

        setProgress(
            ta.getFloat(R.styleable.VerticalProgressBar_vpb_progress, 0f)
        )

        // Clips the whole bar, fill included, to the secondary card's radius.
        if(secondaryProgressView.radius > 0f) {
            outlineProvider = object: ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, secondaryProgressView.radius)
                }
            }

            clipToOutline = true
        }

        ta.recycle()
    }

    fun setProgress(progress:Float) {
        val clampedVal = progress.coerceIn(0f..1f)
        currentProgress = clampedVal

        progressView.apply {
            layoutParams = (layoutParams as LayoutParams).apply {
                // A measuredHeight of 400 and a progress of 0.25 give 100 px. During init
                // measuredHeight is still 0, so the fill stays empty until onSizeChanged.
                height = (this@VerticalProgressBar.measuredHeight * clampedVal).toInt()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Posted so the layout change runs after the current layout pass, using the new measured
        // height.
        post { setProgress(currentProgress) }
    }

}
