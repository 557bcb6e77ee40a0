package com.lantera.amimobilemodule.basics_common.commons.extensions.view

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageView
import androidx.annotation.AttrRes

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** Visible when [condition] holds, gone otherwise. */
inline fun View.visibleIf(condition: () -> Boolean) {
    visibility = if (condition()) View.VISIBLE else View.GONE
}

/** Gone when [condition] holds, visible otherwise. */
inline fun View.goneIf(condition: () -> Boolean) {
    visibility = if (condition()) View.GONE else View.VISIBLE
}

/** Invisible when [condition] holds, visible otherwise. */
inline fun View.invisibleIf(condition: () -> Boolean) {
    visibility = if (condition()) View.INVISIBLE else View.VISIBLE
}

/**
 * Widens the touchable area of the view by [extraPixels] on each side, through a touch delegate
 * set on its parent once the view is laid out.
 */
fun View.increaseHitArea(extraPixels: Int) {
    val parentView = parent as? View ?: return
    parentView.post {
        val hitRect = Rect()
        getHitRect(hitRect)
        hitRect.top -= extraPixels
        hitRect.left -= extraPixels
        hitRect.bottom += extraPixels
        hitRect.right += extraPixels
        parentView.touchDelegate = TouchDelegate(hitRect, this)
    }
}

/**
 * Sets the drawable named by a theme attribute, or by a drawable resource id when [id] is no
 * attribute of the theme.
 */
fun ImageView.setImageFromAttrOrResId(@AttrRes id: Int) {
    setImageDrawable(context.getDrawableFromAttrOrResId(id))
}
