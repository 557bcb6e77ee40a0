package com.peldeto.mym.view

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Progress drawable of the range bars: a bar of [barThicknessInDp] cut into [numberOfSections]
 * sections, filled in [levelColorFill] up to the drawable's level (0..10000, as ProgressBar sets
 * it) over [levelColorBackground]. Between two sections a dot of [levelColorGap] sits in a gap of
 * [gapSizeInDp]. With [isFinishAtCenter] the fill ends on the middle of the last gap it reaches
 * rather than at its exact level, so it always stops on a divider or on the bar's end.
 */
class ProgressBarLevelDividerDrawable(
    private val levelColorFill: Int,
    private val levelColorBackground: Int,
    private val levelColorGap: Int,
    barThicknessInDp: Int,
    private val numberOfSections: Int,
    private val isFinishAtCenter: Boolean,
    gapSizeInDp: Double
) : Drawable() {

    private val density = Resources.getSystem().displayMetrics.density
    private val thickness = barThicknessInDp * density
    private val gap = (gapSizeInDp * density).toFloat()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var alphaValue = 255

    override fun onLevelChange(level: Int): Boolean {
        invalidateSelf()
        return true
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        if (b.width() <= 0 || numberOfSections <= 0) return
        val sections = numberOfSections
        val sectionWidth = (b.width() - gap * (sections - 1)) / sections
        val top = b.exactCenterY() - thickness / 2
        val bottom = top + thickness
        val fraction = level / MAX_LEVEL
        var fillEnd = b.left + b.width() * fraction
        if (isFinishAtCenter && fraction > 0f && fraction < 1f) {
            // Snap to the centre of the gap after the last section reached.
            val reached = kotlin.math.ceil(fraction * sections).toInt().coerceIn(1, sections)
            fillEnd = if (reached == sections) b.right.toFloat()
            else b.left + reached * sectionWidth + (reached - 1) * gap + gap / 2
        }
        for (i in 0 until sections) {
            val left = b.left + i * (sectionWidth + gap)
            val right = left + sectionWidth
            paint.color = withAlpha(levelColorBackground)
            rect.set(left, top, right, bottom)
            canvas.drawRoundRect(rect, thickness / 2, thickness / 2, paint)
            if (fillEnd > left) {
                paint.color = withAlpha(levelColorFill)
                rect.set(left, top, minOf(right, fillEnd), bottom)
                canvas.drawRoundRect(rect, thickness / 2, thickness / 2, paint)
            }
            if (i < sections - 1) {
                paint.color = withAlpha(levelColorGap)
                canvas.drawCircle(right + gap / 2, b.exactCenterY(), thickness / 2, paint)
            }
        }
    }

    override fun getIntrinsicHeight(): Int = kotlin.math.ceil(thickness).toInt()

    override fun setAlpha(alpha: Int) {
        alphaValue = alpha
        invalidateSelf()
    }

    private fun withAlpha(color: Int): Int =
        (color and 0x00FFFFFF) or ((((color ushr 24) * alphaValue) / 255) shl 24)

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private companion object {
        const val MAX_LEVEL = 10000f
    }
}
