/*
 * Drives drag-to-reorder for the app configuration list, with swiping switched off. Only page
 * items can be picked up, and they can be dropped only on page rows other than the first. Each
 * onMove step rebuilds the list with the item shifted and submits it to the adapter, while the
 * fields remember the drag's start and the latest list. When the drag goes idle, onSelectedChanged
 * hands that latest list to onMoveCompleted once and clears the fields.
 */
package com.lantera.amimobilemodule.view.apps.adapter

import android.graphics.Canvas

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import java.util.Collections

internal class AppConfigurationDragCallback(
    private val onMoveCompleted: (List<AppConfigurationItem>) -> Unit,
) : ItemTouchHelper.SimpleCallback(
    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
    0,
) {

    /**
     * movedFrom is set only on the first onMove of a drag and cleared when the drag ends, which is
     * how later steps know a drag is already under way.
     */
    private var movedFrom: Int? = null

    private var movedTo: Int? = null

    private var previousList: List<AppConfigurationItem>? = null

    private var newList: List<AppConfigurationItem>? = null

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        target: ViewHolder,
    ): Boolean {
        val adapter = recyclerView.adapter as AppConfigurationAdapter
        val currentList = adapter.currentList.toMutableList()
        var from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition

        if (movedFrom == null) {
            movedFrom = from
            previousList = adapter.currentList
        }
        movedTo = to

        when {
            // The item is walked one slot at a time by adjacent swaps rather than swapped with the
            // target, so the rows in between keep their order. Example: 2 to 4 swaps 2 and 3, then
            // 3 and 4; 4 to 2 swaps 4 and 3, then 3 and 2; equal positions do nothing.
            from < to -> for (i in from until to) {
                Collections.swap(currentList, from, i + 1)
                from = i + 1
            }
            else -> for (i in from downTo to + 1) {
                Collections.swap(currentList, i, i - 1)
            }
        }
        newList = currentList
        adapter.submitList(currentList)
        return true
    }

    override fun onSwiped(
        viewHolder: ViewHolder,
        direction: Int,
    ) = Unit

    override fun onSelectedChanged(
        viewHolder: ViewHolder?,
        actionState: Int,
    ) {
        super.onSelectedChanged(viewHolder, actionState)
        when {
            actionState == ItemTouchHelper.ACTION_STATE_IDLE &&  movedFrom != null && movedTo != null && previousList != null-> {
                val newList = newList ?: return
                onMoveCompleted(newList)
                movedFrom = null
                movedTo = null
                previousList = null
                this.newList = null
            }
        }
    }

    /**
     * Non-page rows return 0, so they cannot be dragged at all.
     */
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
    ): Int {
        val adapter = recyclerView.adapter as AppConfigurationAdapter
        val position = viewHolder.bindingAdapterPosition
        val item = adapter.currentList[position]
        return when (item) {
            is AppConfigurationPageItem -> super.getMovementFlags(recyclerView, viewHolder)
            else -> 0
        }
    }

    override fun canDropOver(recyclerView: RecyclerView, current: ViewHolder, target: ViewHolder): Boolean {
        val adapter = recyclerView.adapter as AppConfigurationAdapter
        return target.bindingAdapterPosition != 0 && adapter.isWithinPages(target.bindingAdapterPosition)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        // When the next row in the drag direction refuses a drop, the vertical offset is held at 0
        // so the dragged view does not slide over it. For example, dragging up toward row 0 keeps
        // the view in place vertically.
        val aboveHolder = recyclerView.findViewHolderForAdapterPosition(viewHolder.bindingAdapterPosition - 1)
        val belowHolder = recyclerView.findViewHolderForAdapterPosition(viewHolder.bindingAdapterPosition + 1)
        val dragDown = dY > 0
        val dy = when {
            (dY < 0 && aboveHolder != null && !canDropOver(recyclerView, viewHolder, aboveHolder))
                    || (dragDown && belowHolder != null && !canDropOver(recyclerView, viewHolder, belowHolder)) -> 0f
            else -> dY
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dy, actionState, isCurrentlyActive)
    }
}
