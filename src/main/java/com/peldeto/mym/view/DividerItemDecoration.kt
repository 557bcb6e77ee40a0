/*
 * getItemOffsets reserves room for a divider before each item that hasDividerBefore accepts, and
 * after the last item when showLastDivider is set. onDraw then paints the divider into exactly
 * that room for each child view on screen, using the same tests so space and drawing match.
 * Orientation comes from a LinearLayoutManager, and any other layout manager is treated as
 * vertical. One divider drawable serves every draw, and when it is null neither method does
 * anything.
 */
package com.peldeto.mym.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider drawable between the items of a vertical or horizontal list.
 * Items before [getFirstItemPosition] get no divider above them; [showFirstDivider] adds one
 * before the first item and [showLastDivider] one after the last. [fadeExtremeDividers] draws the
 * first and last dividers half transparent, [altWhite] draws every divider in white (for dark
 * backgrounds).
 */
open class DividerItemDecoration @JvmOverloads constructor(
    private val divider: Drawable?,
    private val showFirstDivider: Boolean = false,
    private val showLastDivider: Boolean = false,
    private val fadeExtremeDividers: Boolean = false,
    private val altWhite: Boolean = false
) : RecyclerView.ItemDecoration() {

    /** The theme's android:listDivider. */
    constructor(context: Context, attributeSet: AttributeSet?, showFirstDivider: Boolean, showLastDivider: Boolean) :
        this(listDivider(context, attributeSet), showFirstDivider, showLastDivider)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, false, false)

    constructor(context: Context, drawableResId: Int) : this(ContextCompat.getDrawable(context, drawableResId))

    constructor(context: Context, drawableResId: Int, showFirstDivider: Boolean, showLastDivider: Boolean) :
        this(ContextCompat.getDrawable(context, drawableResId), showFirstDivider, showLastDivider)

    init {
        // mutate gives this drawable its own state, so the white filter does not tint other users
        // of the same resource.
        if (altWhite) divider?.mutate()?.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Position of the first item that gets a divider above it; the one before it ends the list's
     * header part.
     */
    protected open fun getFirstItemPosition(): Int = 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val d = divider ?: return
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position, such as ones being removed, get no offset.
        if (position == RecyclerView.NO_POSITION) return
        val vertical = isVertical(parent)
        if (hasDividerBefore(position)) {
            if (vertical) outRect.top = d.intrinsicHeight else outRect.left = d.intrinsicWidth
        }
        if (showLastDivider && position == itemCount(parent) - 1) {
            if (vertical) outRect.bottom = d.intrinsicHeight else outRect.right = d.intrinsicWidth
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider ?: return
        val vertical = isVertical(parent)
        val last = itemCount(parent) - 1
        // Only attached children are visited, so dividers of off-screen items are never drawn.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (hasDividerBefore(position)) {
                // Only position 0 among the dividers above counts as extreme; it gets one only
                // through showFirstDivider, or when getFirstItemPosition is overridden to 0 or
                // less.
                val extreme = position == 0
                if (vertical) {
                    // The divider ends where the child's margin begins: child.top 120, topMargin 8
                    // and a 2 px divider draw it from 110 to 112.
                    val bottom = child.top - params.topMargin
                    draw(c, d, parent.paddingLeft, bottom - d.intrinsicHeight, parent.width - parent.paddingRight, bottom, extreme)
                } else {
                    val right = child.left - params.leftMargin
                    draw(c, d, right - d.intrinsicWidth, parent.paddingTop, right, parent.height - parent.paddingBottom, extreme)
                }
            }
            if (showLastDivider && position == last) {
                if (vertical) {
                    val top = child.bottom + params.bottomMargin
                    draw(c, d, parent.paddingLeft, top, parent.width - parent.paddingRight, top + d.intrinsicHeight, true)
                } else {
                    val left = child.right + params.rightMargin
                    draw(c, d, left, parent.paddingTop, left + d.intrinsicWidth, parent.height - parent.paddingBottom, true)
                }
            }
        }
    }

    /**
     * With the default first position 1, position 0 has a divider only if showFirstDivider is set,
     * and 1, 2, ... always have one; an override returning 3 leaves 1 and 2 without.
     */
    private fun hasDividerBefore(position: Int) =
        position >= getFirstItemPosition() || (position == 0 && showFirstDivider)

    private fun draw(c: Canvas, d: Drawable, left: Int, top: Int, right: Int, bottom: Int, extreme: Boolean) {
        d.setBounds(left, top, right, bottom)
        // Alpha is set on every call because the drawable is shared, so one faded extreme divider
        // would otherwise leave the next ones faded too.
        d.alpha = if (fadeExtremeDividers && extreme) 128 else 255
        d.draw(c)
    }

    /**
     * No adapter counts as zero items, so the last index is -1 and no last divider appears.
     */
    private fun itemCount(parent: RecyclerView) = parent.adapter?.itemCount ?: 0

    private fun isVertical(parent: RecyclerView): Boolean {
        val lm = parent.layoutManager
        return lm !is LinearLayoutManager || lm.orientation == LinearLayoutManager.VERTICAL
    }

    private companion object {
        fun listDivider(context: Context, attributeSet: AttributeSet?): Drawable? {
            // The typed array is recycled in finally even if reading the drawable throws.
            val a = context.obtainStyledAttributes(attributeSet, intArrayOf(android.R.attr.listDivider))
            return try {
                a.getDrawable(0)
            } finally {
                a.recycle()
            }
        }
    }
}
