package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration

import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.RecyclerView

/**
 * Sets a background on each visible item whose view type is in viewTypes. The callback is told
 * whether the item starts or ends a run of consecutive matching items, and it runs on every draw
 * pass.
 */
class ViewTypeBackgroundDrawableItemDecoration(
    private val viewTypes: IntArray,
    private val callback: (isFirst: Boolean, isLast: Boolean) -> Drawable,
) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val adapter = parent.adapter ?: return

        (0 until parent.childCount).forEach { i ->
            val child = parent.getChildAt(i)
            val holder = parent.getChildViewHolder(child)
            val childPosition = parent.getChildAdapterPosition(child)
            if (childPosition == RecyclerView.NO_POSITION) {
                return@forEach
            }

            val applicableViewType = adapter.getItemViewType(childPosition) in viewTypes

            if (applicableViewType) {
                val isFirst = adapter.isFirst(childPosition, viewTypes = *viewTypes)
                val isLast = adapter.isLast(childPosition, viewTypes = *viewTypes)

                holder.itemView.background = callback.invoke(isFirst, isLast)
            }
        }
    }

    /**
     * Checks if given [position] is the start/top of the section:
     * -[position] is 0
     * or
     * -view type of previous [position] is not applicable to [viewTypes]
     */
    private fun RecyclerView.Adapter<*>.isFirst(position: Int, vararg viewTypes: Int): Boolean {
        if (position == 0) return true

        val previous = getItemViewType(position - 1)

        return previous !in viewTypes
    }

    /**
     * Checks if given [position] is the end/bottom of the section:
     * -next [position] viewType is not applicable to [viewTypes]
     * or
     * -[position] is the last [itemCount]
     */
    private fun RecyclerView.Adapter<*>.isLast(position: Int, vararg viewTypes: Int): Boolean {

        val nextPosition = position + 1

        // With viewTypes {2} and item types [1, 2, 2, 3], position 1 is first and position 2 is
        // last.
        if (nextPosition < itemCount && getItemViewType(position + 1) !in viewTypes) {
            return true
        }

        // The final adapter item always ends its run.
        return position == itemCount - 1
    }
}
