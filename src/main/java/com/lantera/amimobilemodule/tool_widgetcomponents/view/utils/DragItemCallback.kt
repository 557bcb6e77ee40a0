/*
 * Handles long-press drag reordering in a RecyclerView with swiping turned off. Each onMove step
 * moves the row in its adapter and reports the step through callback. The step's first source
 * index and latest target index are kept in initFrom and finalTo. When the drag goes idle,
 * onMoveCompleted gets one call with that start and end, and then both fields are cleared for the
 * next drag.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.utils

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import timber.log.Timber

open class DragItemCallback(val callback: (Int, Int) -> Unit) : ItemTouchHelper.SimpleCallback(
    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, 0
) {
    val TAG = "DragItemCallback"

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returns false when the holder is no longer bound to an adapter, so no move happens.
        val fromPosition = viewHolder.bindingAdapter ?: return false
        val fromIdx = viewHolder.bindingAdapterPosition
        // Only the first step of a drag sets initFrom. Dragging from 2 through 3 to 4 gives steps
        // (2,3) and (3,4), leaving initFrom 2 and finalTo 4.
        if (initFrom == null) {
            initFrom = fromIdx
        }
        val toIdx = target.bindingAdapterPosition
        finalTo = toIdx
       fromPosition.notifyItemMoved(fromIdx,toIdx)
        callback.invoke(fromIdx, toIdx)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // nothing to do there
    }

    private var initFrom: Int? = null
    private var finalTo: Int? = null

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        Timber.d(TAG + " actionState = $actionState - $initFrom - $finalTo")
        // The idle state arrives when a drag ends. A press without any move leaves both fields
        // null, so nothing is reported.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            if (initFrom != null && finalTo != null) {
                Timber.d(TAG + " trigger")
                onMoveCompleted(initFrom!!, finalTo!!)
                initFrom = null
                finalTo = null
            }
        }
    }

    /**
     * Called once per finished drag, with the original and final positions. It does nothing unless
     * a subclass overrides it.
     */
    open fun onMoveCompleted(from: Int, to: Int) {
    }
}
