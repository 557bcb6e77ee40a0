/*
 * Feeds SmartAudioRecentCall items into a RecyclerView. ListAdapter diffs each submitted list with
 * SmartAudioRecentCallDiffUtil, all rows share one holder type, and every bind passes the same
 * Listener to the holder.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SmartAudioRecentCall

class SmartAudioRecentCallAdapter(private val listener: Listener) :
    ListAdapter<SmartAudioRecentCall, SmartAudioRecentCallHolder>(SmartAudioRecentCallDiffUtil()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SmartAudioRecentCallHolder {
        return SmartAudioRecentCallHolder(parent = parent)
    }

    override fun onBindViewHolder(holder: SmartAudioRecentCallHolder, position: Int) {
        holder.bind(
            item = getItem(position),
            listener = listener,
        )
    }

    /**
     * The adapter's owner implements this. It is called once per tap, with the item bound to the
     * tapped row.
     */
    interface Listener {
        fun onRecentCallClick(item: SmartAudioRecentCall)
    }

}
