/*
 * Draws a blurred, offset shadow of some content by rendering the content's alpha into a cached
 * bitmap and painting it in the shadow colour. The setters return true only when a value changes,
 * which tells the caller a redraw is needed. setBounds must be given a nonzero size before
 * drawShadow draws anything. drawShadow builds the cache on its first call from the drawChildren
 * lambda, blurs it, and reuses it until invalidateShadow clears it. Changes to radius, bounds or
 * content therefore show only after invalidateShadow, while colour and offsets are read at draw
 * time.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.shadow

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect

class BlurShadowHelper {
    companion object {
        private val DEFAULT_SHADOW_COLOR = Color.parseColor("#1A000000")
    }

    private var lastBitmap: Bitmap? = null

    private var shadowRadius: Float = 0f
    private var shadowX: Float = 0f
    private var shadowY: Float = 0f

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply { color = DEFAULT_SHADOW_COLOR }
    private val blurPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

    private var isShadowEnabled: Boolean = true

    private var shadowColor: Int = DEFAULT_SHADOW_COLOR

    private val bounds: Rect = Rect()

    /**
     * Stores the new flag and returns true only when it differs from the current one.
     */
    fun setShadowEnabled(isEnabled: Boolean) = if (isShadowEnabled == isEnabled) false else true.also { isShadowEnabled = isEnabled }

    /**
     * The colour is always stored, but the change is judged against the paint's colour, which
     * tints the alpha-only bitmap when it is drawn.
     */
    fun setShadowColor(color: Int): Boolean {
        shadowColor = color
        if (paint.color != shadowColor) {
            paint.color = shadowColor
            return true
        }
        return false
    }

    fun setShadowRadius(radius: Float) = if (shadowRadius == radius) false else true.also {
        shadowRadius = radius
        // BlurMaskFilter rejects a radius of zero or less, so such radii clear the filter instead.
        blurPaint.maskFilter = if (shadowRadius > 0.0f) BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL) else null
    }

    fun setShadowX(x: Float) = if (shadowX == x) false else true.also { shadowX = x }
    fun setShadowY(y: Float) = if (shadowY == y) false else true.also { shadowY = y }

    fun setBounds(width: Int, height: Int) = bounds.set(0, 0, width, height)

    fun drawShadow(canvas: Canvas, drawChildren: (Canvas) -> Unit) {
        // A negative radius passes this check but skips the blur below, so the unblurred alpha is
        // drawn.
        if (shadowRadius != 0.0f && isShadowEnabled && bounds.width() != 0 && bounds.height() != 0) {
            var cache = lastBitmap
            if (cache == null) {
                cache = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ALPHA_8)
                drawChildren(Canvas(cache))
                if (shadowRadius > 0.0f) {
                    // extractAlpha with a blur mask returns a bitmap enlarged to hold the blur
                    // spread. Passing no offset array drops the offset, which is why the draw
                    // below re-centres the bitmap.
                    val newCache: Bitmap? = cache.extractAlpha(blurPaint, null)
                    cache = newCache
                }
                lastBitmap = cache
            }
            cache?.let { b ->
                val dx: Float = shadowX
                val dy: Float = shadowY
                // Saving and restoring the canvas keeps the translation from leaking into the
                // caller's later drawing, even if the draw throws.
                val count = canvas.save()
                canvas.translate(dx, dy)
                try {
                    // Center the (possibly blur-enlarged) bitmap over the bounds
                    canvas.drawBitmap(
                        b,
                        if (b.width > bounds.width()) -((b.width * 1.0f - bounds.width()) / 2.0f) else 0.0f,
                        if (b.height > bounds.height()) -((b.height * 1.0f - bounds.height()) / 2.0f) else 0.0f,
                        paint
                    )
                } finally {
                    canvas.restoreToCount(count)
                }
            }
        }
    }

    /**
     * The next drawShadow then re-renders the children with the current radius and bounds.
     */
    fun invalidateShadow() { lastBitmap = null }
}
