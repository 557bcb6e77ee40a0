package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Item decoration that defines spacing in a Grid
 *
 *
 * @param middleSpacing the space in between items
 * @param topSpacing the space at the top of the items
 * @param paddingStart the padding at the start of the items
 * @param paddingEnd the padding at the end of the items
 * @param paddingTop the padding at the top of the items
 * @param paddingBottom the padding at the bottom of the items
 */
class GridSpacingItemDecoration (
    private val middleSpacing: Int = 0,
    private val topSpacing: Int = middleSpacing,
    private val paddingStart: Int = 0,
    private val paddingEnd: Int = 0,
    private val paddingTop: Int = 0,
    private val paddingBottom: Int = 0
) : RecyclerView.ItemDecoration() {

    /**
     * Offsets are split so every column keeps the same total width. With middleSpacing 12 and
     * spanCount 3, columns get (left, right) of (0, 8), (4, 4), (8, 0), which leaves a 12 gap
     * between neighbours. Integer division applies.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        //only apply when layout is grid
        (parent.layoutManager as? GridLayoutManager)?.let { gridLayoutManager ->

            val spanCount = gridLayoutManager.spanCount
            val position = parent.getChildViewHolder(view).bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@let
            // The column is taken from the adapter position, which assumes every item occupies
            // exactly one span.
            val column = position % spanCount

            // True for the items in the final row. With 7 items and 3 spans, only position 6
            // matches.
            val isLastRow = position >= (state.itemCount - 1) / spanCount * spanCount

            if (gridLayoutManager.orientation == GridLayoutManager.VERTICAL) {

                // Spacing in between items
                outRect.left = middleSpacing * column / spanCount
                // A zero offset marks an outer edge, so grid padding replaces it there.
                if (outRect.left == 0)
                    // Apply Grid Padding at items before and end
                    outRect.left = paddingStart

                outRect.right = middleSpacing - (column + 1) * middleSpacing / spanCount
                if (outRect.right == 0)
                // Apply Grid Padding at items after and end
                    outRect.right = paddingEnd

                if (position >= spanCount)
                    outRect.top = topSpacing // item top
                else
                // Apply Grid Padding at items at the top
                    outRect.top = paddingTop

                if (isLastRow)
                    outRect.bottom = paddingBottom
            } else {
                // horizontal orientation
                outRect.bottom = middleSpacing - (column + 1) * middleSpacing / spanCount
                if (outRect.bottom == 0)
                    // Apply Grid Padding at items before and end
                    outRect.bottom = paddingStart

                outRect.top = column * middleSpacing / spanCount
                if (outRect.top == 0)
                // Apply Grid Padding at items after and end
                    outRect.top = paddingEnd

                if (position >= spanCount)
                    outRect.left = topSpacing //item left
                else
                // Apply Grid Padding at items at the top
                    outRect.left = paddingTop

                if (isLastRow)
                    outRect.right = paddingBottom
            }
        }
    }
}
