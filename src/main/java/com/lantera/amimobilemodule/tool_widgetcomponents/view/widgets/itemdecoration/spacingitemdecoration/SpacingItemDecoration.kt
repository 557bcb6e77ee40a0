/*
 * Gives each RecyclerView item offsets so that space appears only between items. For a grid, the
 * span size lookup turns the item's adapter position into a span and a row, and the across-spacing
 * is split among the spans. For a list, the along-spacing is added before every item except the
 * first.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration.spacingitemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacing] between neighbouring items only, never at the outer edges. In a grid the
 * horizontal space is split so every column keeps the same width; in a list only the space along
 * the list direction applies.
 */
class SpacingItemDecoration(
    private val spacing: Spacing,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views being removed have no adapter position, so their offsets are left as they were
        // passed in.
        if (position == RecyclerView.NO_POSITION) return

        // GridLayoutManager extends LinearLayoutManager, so the grid branch must stay first;
        // otherwise grids would get the list offsets.
        when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> {
                val spanCount = layoutManager.spanCount
                val spanSizeLookup = layoutManager.spanSizeLookup
                val column = spanSizeLookup.getSpanIndex(position, spanCount)
                val row = spanSizeLookup.getSpanGroupIndex(position, spanCount)
                val (along, across) = if (layoutManager.orientation == RecyclerView.VERTICAL) {
                    spacing.vertical to spacing.horizontal
                } else {
                    spacing.horizontal to spacing.vertical
                }
                // Span c gets across*c/spanCount before it and the rest of its share after it.
                // With across 12 and 3 spans, the three spans get 0+8, 4+4 and 8+0, so each gives
                // up 8 px and every gap between neighbours is 12.
                val startOffset = across * column / spanCount
                val endOffset = across - (column + 1) * across / spanCount
                // Only rows after the first get space before them, so the outer edge stays flush.
                val rowOffset = if (row > 0) along else 0
                if (layoutManager.orientation == RecyclerView.VERTICAL) {
                    outRect.set(startOffset, rowOffset, endOffset, 0)
                } else {
                    outRect.set(rowOffset, startOffset, 0, endOffset)
                }
            }

            is LinearLayoutManager -> {
                if (position == 0) return
                if (layoutManager.orientation == RecyclerView.VERTICAL) {
                    outRect.top = spacing.vertical
                } else {
                    outRect.left = spacing.horizontal
                }
            }

            else -> Unit
        }
    }
}
