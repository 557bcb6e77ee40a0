package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getBooleanFromAttr
import com.lantera.amimobilemodule.tool_widgetcomponents.R
import com.lantera.amimobilemodule.tool_widgetcomponents.shadow.BlurShadowHelper

/**
 * A custom view class that dynamically determines its own shadow
 */
class BlurShadowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Each helper setter returns whether the value changed, so the view redraws only on a real
     * change.
     */
    private val blurShadowHelper = BlurShadowHelper()

    init {
        clipChildren = false
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BlurShadowLayout)
        // The style attribute wins over the theme's isShadowEnabled.
        setShadowEnabled(
            ta.getBoolean(
                R.styleable.BlurShadowLayout_bsl_isShadowEnabled,
                context.getBooleanFromAttr(R.attr.isShadowEnabled)
            )
        )
        setShadowColor(
            ta.getColor(
                R.styleable.BlurShadowLayout_bsl_shadowColor,
                Color.BLACK
            )
        )
        // The radius is read as a plain float, not a dimension, so it is not scaled by screen
        // density.
        setShadowRadius(
            ta.getFloat(R.styleable.BlurShadowLayout_bsl_shadowRadius, 20f)
        )

        setShadowX(
            ta.getDimensionPixelOffset(R.styleable.BlurShadowLayout_bsl_shadowX, 0).toFloat()
        )
        setShadowY(
            ta.getDimensionPixelOffset(R.styleable.BlurShadowLayout_bsl_shadowY, 0).toFloat()
        )
        ta.recycle()

        // A ViewGroup skips drawing by default, and then the draw override below would not run.
        setWillNotDraw(false)
    }


    /**
     * Sets the color of the drop shadow
     *
     * @param color the drop shadow color
     */
    fun setShadowColor(color: Int) {
        if (blurShadowHelper.setShadowColor(color)) {
            postInvalidate()
        }
    }

    /**
     * Sets the shadow enabled flag
     *
     * @param enabled whether the drop shadow is drawn
     */
    fun setShadowEnabled(enabled: Boolean) {
        if (blurShadowHelper.setShadowEnabled(enabled)) {
            postInvalidate()
        }
    }

    /**
     * Sets the drop shadow radius
     *
     * @param radius the drop shadow radius
     */
    fun setShadowRadius(radius: Float) {
        if (blurShadowHelper.setShadowRadius(radius)) {
            postInvalidate()
        }
    }


    /**
     * Sets a custom shadow offset on x axis
     *
     * @param dx the custom offsetX
     */
    fun setShadowX(dx: Float) {
        if (blurShadowHelper.setShadowX(dx)) {
            postInvalidate()
        }
    }

    /**
     * Sets a custom shadow offset on y axis
     *
     * @param dy the custom offsetY
     */
    fun setShadowY(dy: Float) {
        if (blurShadowHelper.setShadowY(dy)) {
            postInvalidate()
        }
    }

    /**
     * An empty outline stops the platform elevation shadow, so only the blurred shadow shows.
     */
    override fun getOutlineProvider(): ViewOutlineProvider {
        return object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Do nothing
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? ViewGroup)?.run {
            clipChildren = false
            clipToPadding = false
        }
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The shadow is not set up in the layout preview.
        if (!isInEditMode) {
            blurShadowHelper.setBounds(w, h)
        }
    }

    override fun draw(canvas: Canvas) {
        // The lambda lets the helper render this view's content onto its own canvas. The content
        // is then drawn normally on top of the shadow.
        blurShadowHelper.drawShadow(canvas) { super.draw(it) }
        super.draw(canvas)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the cached shadow so it is rebuilt after the view is attached again.
        blurShadowHelper.invalidateShadow()
    }

    override fun invalidate() {
        // Any redraw request also discards the cached shadow.
        blurShadowHelper.invalidateShadow()
        super.invalidate()
    }

}
