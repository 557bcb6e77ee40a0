/*
 * Displays a filtered list of song rows under section headers in a RecyclerView, with a single
 * header type (0) and a single song type (1). Header clear events and song clicks go to the
 * nullable listener properties, which are read only when an event fires. Diffing uses
 * SongsListDiffUtilCallback passed through wrapForHeaderListItem.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Song
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.HeaderListItem
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.wrapForHeaderListItem
import java.io.InvalidObjectException

class FilterableSongsListAdapter : ListAdapter<HeaderListItem<Song<*>>, RecyclerView.ViewHolder>(
    SongsListDiffUtilCallback()
.wrapForHeaderListItem()) {

    var onFilterClearListener: (() -> Unit)? = null
    var onSongClickedListener: ((Song<*>) -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ClearableHeaderHolder(parent, true) { onFilterClearListener?.invoke() }
            1 -> SongHolder(parent, true) { onSongClickedListener?.invoke(it)}
            else -> throw InvalidObjectException("trying to create holder for item of type not folder nor song")
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is HeaderListItem.Header<*> -> 0
            // Any wrapped Item counts as a song, because the list element type only allows Song
            // items. The folder adapter instead checks the wrapped type.
            item is HeaderListItem.Item<*> -> 1
            else -> throw InvalidObjectException("object $item is of unexpected type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts depend on onCreateViewHolder having built the holder for the same type number.
        when(getItemViewType(position)) {
            0 -> (holder as ClearableHeaderHolder).bind(getItem(position) as HeaderListItem.Header<*>)
            1 -> (holder as SongHolder).bind((getItem(position) as HeaderListItem.Item<Song<*>>).wrappedItem as Song<*>)
        }
    }
}
