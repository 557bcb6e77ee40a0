/*
 * Wraps another drawable and paints a blurred shadow through BlurShadowHelper, which is set once
 * at construction with the color, radius and offsets.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.drawable

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper

import com.lantera.amimobilemodule.tool_widgetcomponents.shadow.BlurShadowHelper

class BlurShadowDrawable(drawable: Drawable, shadowColor: Int, shadowRadius: Float, shadowX: Float = 0f, shadowY: Float = 0f) : DrawableWrapper(drawable) {
    private val blurShadowHelper = BlurShadowHelper()

    init {
        blurShadowHelper.setShadowEnabled(true)
        blurShadowHelper.setShadowColor(shadowColor)
        blurShadowHelper.setShadowRadius(shadowRadius)
        blurShadowHelper.setShadowX(shadowX)
        blurShadowHelper.setShadowY(shadowY)
    }

    /**
     * The helper gets the new size before drawing, and the wrapped drawable then receives the same
     * bounds.
     */
    override fun onBoundsChange(bounds: Rect) {
        blurShadowHelper.setBounds(bounds.width(), bounds.height())
        super.onBoundsChange(bounds)
    }

    /**
     * The helper is handed a callback that draws the wrapped content. The content is then drawn
     * again after the helper finishes, so it lies over what the helper paints.
     */
    override fun draw(canvas: Canvas) {
        blurShadowHelper.drawShadow(canvas) { super.draw(it) }
        super.draw(canvas)
    }
}
