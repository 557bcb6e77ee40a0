package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lantera.amimobilemodule.basics_common.commons.extensions.orZero

/**
 * [RecyclerView.ItemDecoration] for vertical [RecyclerView]. Defines spacing for the middle
 * elements, space before first element, space after last element, horizontal padding
 *
 */
class VerticalSpaceItemDecoration(
    private val space: Int,
    private val firstSpace: Int = 0,
    private val lastSpace: Int = 0,
    private val paddingHorizontal: Int = 0
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildViewHolder(view).bindingAdapterPosition
        // This holds the last index, not the count, so the comparison below picks out the final
        // item.
        val itemCount = parent.adapter?.itemCount.orZero() - 1

        // The first item gets firstSpace, and every other item gets space above it. With
        // NO_POSITION, top keeps the zero set by super.
        when {
            position == 0 -> {
                // Space before first item
                outRect.top = firstSpace
            }

            // Valid position
            position != RecyclerView.NO_POSITION -> {
                // Space before item
                outRect.top = space
            }
        }

        // A single-item list gets both firstSpace and lastSpace.
        if (position == itemCount) {
            // Space after last item
            outRect.bottom = lastSpace
        }

        outRect.left = paddingHorizontal
        outRect.right = paddingHorizontal
    }
}
