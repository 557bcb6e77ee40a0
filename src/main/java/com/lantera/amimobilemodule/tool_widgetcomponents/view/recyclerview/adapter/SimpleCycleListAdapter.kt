package com.lantera.amimobilemodule.tool_widgetcomponents.view.recyclerview.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * List adapter shown as an endless loop: the list is repeated [CYCLE_COUNT] times, so a carousel
 * can scroll on past the last item back to the first. Adapter positions map to list positions with
 * [getRealPosition].
 */
abstract class SimpleCycleListAdapter<T, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>,
) : ListAdapter<T, VH>(diffCallback) {

    companion object {
        /** Times the list is repeated. */
        const val CYCLE_COUNT = 100
    }

    override fun getItemCount(): Int = currentList.size * CYCLE_COUNT

    /** Position in the list of the item shown at [adapterPosition]. */
    fun getRealPosition(adapterPosition: Int): Int =
        if (currentList.isEmpty()) 0 else Math.floorMod(adapterPosition, currentList.size)

    override fun getItem(position: Int): T = super.getItem(getRealPosition(position))
}
