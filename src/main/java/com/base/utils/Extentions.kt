package com.base.utils

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.ImageView

/**
 * Applies styling to an ImageView using the given style id.
 *
 * @param style The style id to apply.
 *
 * The styling is applied using the following attributes:
 *
 * - paddingTop
 * - paddingBottom
 * - paddingStart
 * - paddingEnd
 * - scaleType
 * - layout_marginTop
 *
 * The padding and top margin are read using the getDimensionPixelOffset
 * function. If the attribute is not set in the style, the existing value
 * is used.
 *
 * The scaleType keeps the existing value if the attribute is not set
 * in the style.
 *
 * The margins are set using the setMargins function; the left, right and
 * bottom margins keep their existing values. The layout params must be of
 * type ViewGroup.MarginLayoutParams.
 *
 * After the styling is applied, refreshDrawableState is called to refresh
 * the drawable state of the ImageView.
 */
@SuppressLint("RestrictedApi")
fun ImageView.style(style: Int) {
    // obtainStyledAttributes requires the attribute ids in ascending order. After sorting, each
    // index is found with binarySearch on this same array.
    val attrs = intArrayOf(
        android.R.attr.paddingTop,
        android.R.attr.paddingBottom,
        android.R.attr.layout_marginTop,
        android.R.attr.paddingStart,
        android.R.attr.paddingEnd,
        android.R.attr.scaleType
    ).apply { sort() }

    val ta = context.obtainStyledAttributes(style, attrs)

    setPadding(
        ta.getDimensionPixelOffset(attrs.binarySearch(android.R.attr.paddingStart), getPaddingStart()),
        ta.getDimensionPixelOffset(attrs.binarySearch(android.R.attr.paddingTop), getPaddingTop()),
        ta.getDimensionPixelOffset(attrs.binarySearch(android.R.attr.paddingEnd), getPaddingEnd()),
        ta.getDimensionPixelOffset(attrs.binarySearch(android.R.attr.paddingBottom), getPaddingBottom())
    )
    // The stored integer is used directly as an index into values(). A value outside the enum's
    // range throws.
    scaleType = ImageView.ScaleType.values()[ta.getInt(
            attrs.binarySearch(android.R.attr.scaleType),
            scaleType.ordinal
        )
    ]
    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
        (this.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
        ta.getDimensionPixelOffset(
            attrs.binarySearch(android.R.attr.layout_marginTop),
            (this.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        ),
        (this.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
        (this.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    )
    // The unsafe cast above requires MarginLayoutParams. Reassigning layoutParams requests a new
    // layout so the changed top margin is applied.
    layoutParams = layoutParams
    refreshDrawableState()
    // Recycled last because every read above uses ta.
    ta.recycle()
}
