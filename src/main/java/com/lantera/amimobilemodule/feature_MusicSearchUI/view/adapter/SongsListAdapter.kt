/*
 * Shows songs grouped under header rows, with both kinds in one list of HeaderListItem.
 * getItemViewType maps Header to 0 and Item to 1, onCreateViewHolder builds the matching holder
 * for each number, and onBindViewHolder casts back using the same number. Any other item type
 * throws.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Song
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.HeaderListItem
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.HeaderListItem.Header
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.HeaderListItem.Item
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.wrapForHeaderListItem

import java.io.InvalidObjectException

/**
 * The song diff callback goes through wrapForHeaderListItem so it can compare the mixed list of
 * headers and items.
 */
class SongsListAdapter : ListAdapter<HeaderListItem<Song<*>>, RecyclerView.ViewHolder>(SongsListDiffUtilCallback().wrapForHeaderListItem()) {

    var onSongClickedListener: ((Song<*>) -> Unit)? = null

    // View types: 0 = header row, 1 = song row
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> HeaderHolder(parent, true)
            // true turns on SongHolder's divider for every song row here.
            1 -> SongHolder(parent, true) { onSongClickedListener?.invoke(it) }
            else -> throw InvalidObjectException("trying to create holder for unknown item type")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The view-type numbers must match the cases in onCreateViewHolder and onBindViewHolder,
        // or a holder will be bound to the wrong item kind.
        return when (val item = getItem(position)) {
            is Header<*> -> 0
            is Item<*> -> 1
            else -> throw InvalidObjectException("object $item is of unexpected type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The type is worked out again from the item, so the casts below agree with the holder
        // RecyclerView made for this position.
        when (getItemViewType(position)) {
            0 -> (holder as HeaderHolder).bind(item as Header<Song<*>>)
            // Only the wrapped Song goes to the holder, so the click lambda receives the song and
            // not the list wrapper.
            1 -> (holder as SongHolder).bind((item as Item<Song<*>>).wrappedItem)
        }
    }
}
