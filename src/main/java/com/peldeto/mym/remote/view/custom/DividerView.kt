/*
 * Reserves a bottom gap the height of the drawable under each row in getItemOffsets, then paints
 * the drawable into that gap in onDraw, spanning the list's width minus its horizontal padding.
 * Both compute the last index as itemCount - 1, so with 3 items rows 0 and 1 get a divider and row
 * 2 does not; with no adapter the index is -1 and nothing is reserved or drawn. A missing drawable
 * gives zero-height gaps and no drawing.
 */
package com.peldeto.mym.remote.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a drawable (its intrinsic height) under every row of a vertical list but the last.
 */
class DividerView(context: Context, @DrawableRes drawableResId: Int) : RecyclerView.ItemDecoration() {

    private val divider: Drawable? = ContextCompat.getDrawable(context, drawableResId)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (position != RecyclerView.NO_POSITION && position < last) {
            outRect.set(0, 0, 0, divider?.intrinsicHeight ?: 0)
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Children with no adapter position are skipped, as is the last row.
            if (position == RecyclerView.NO_POSITION || position >= last) continue
            // Starting below the bottom margin keeps the divider inside the gap getItemOffsets
            // reserved.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            drawable.setBounds(left, top, right, top + drawable.intrinsicHeight)
            drawable.draw(canvas)
        }
    }
}
