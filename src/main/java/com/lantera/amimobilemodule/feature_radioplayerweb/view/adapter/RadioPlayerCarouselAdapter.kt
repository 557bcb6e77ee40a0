/*
 * Feeds carousel items into RadioPlayerCarouselHolder views and forwards each tap to the listener
 * with two values: the adapter position and the position mapped by getRealPosition. A
 * RadioPlayerState payload refreshes only the holder's playback indicators instead of rebinding
 * the whole item.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view.adapter

import android.view.ViewGroup

import com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.abstracts.RadioPlayerState
import com.lantera.amimobilemodule.tool_widgetcomponents.view.recyclerview.adapter.SimpleCycleListAdapter

class RadioPlayerCarouselAdapter(
    private val listener: IRadioListCarouselAdapter
) : SimpleCycleListAdapter<RadioPlayerCarouselItem, RadioPlayerCarouselHolder>(RadioPlayerCarouselDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RadioPlayerCarouselHolder(parent)

    override fun onBindViewHolder(holder: RadioPlayerCarouselHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item) { clickPosition ->
            listener.onItemClick(clickPosition, getRealPosition(clickPosition))
        }
    }

    override fun onBindViewHolder(holder: RadioPlayerCarouselHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is inspected. Anything that is not a RadioPlayerState, or an
        // empty list, falls through to the superclass bind.
        val pl = payloads.firstOrNull() as? RadioPlayerState
        if (pl != null) {
            holder.setPlayerState(pl)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemCount(): Int {
        // A list of exactly one item is pinned to a count of 1 and bypasses the superclass count.
        // Every other size, including zero, defers to super.itemCount.
        return if (currentList.size == 1) {
            1
        } else {
            super.itemCount
        }
    }

    fun getRadioCarouselItem(adapterIndex: Int) = getItem(adapterIndex)

    fun interface IRadioListCarouselAdapter {
        fun onItemClick(adapterPosition: Int, itemRealPosition: Int)
    }
}
