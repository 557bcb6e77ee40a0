/*
 * Shows artist rows mixed with section headers in a RecyclerView, using view type 0 for headers
 * and 1 for artists. getItemViewType picks the type from the item's subclass, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder casts both holder and item by that same number,
 * so the three mappings must stay in step. Diffing uses the artist callback adapted by
 * wrapForHeaderListItem. Row clicks go to onArtistClickedListener.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.ViewItemMusicSearchArtistBinding
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Artist
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.HeaderListItem
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.wrapForHeaderListItem

import java.io.InvalidObjectException

internal class ArtistsListAdapter : ListAdapter<HeaderListItem<Artist<*>>, RecyclerView.ViewHolder>(ArtistsListDiffUtilCallback().wrapForHeaderListItem()) {

    /**
     * Null means tapping an artist row does nothing.
     */
    var onArtistClickedListener: ((Artist<*>) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> HeaderHolder(parent, true)
        // The lambda reads the property on every click rather than copying it here, so a listener
        // set or replaced after holders are created still takes effect.
        1 -> ArtistHolder(parent = parent) { onArtistClickedListener?.invoke(it) }
        else -> throw InvalidObjectException("trying to create holder for unknown item type")
    }

    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is HeaderListItem.Header -> 0
        is HeaderListItem.Item -> 1
        else -> throw InvalidObjectException("object $item is of unexpected type")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A mismatch between these numbers and the holder built for them would fail with a
        // ClassCastException at bind time.
        when (getItemViewType(position)) {
            0 -> (holder as HeaderHolder).bind(item as HeaderListItem.Header)
            1 -> (holder as ArtistHolder).bind((item as HeaderListItem.Item).wrappedItem)
        }
    }

    internal class ArtistHolder(parent: ViewGroup, private val onArtistClicked: (Artist<*>) -> Unit) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_item_music_search_artist, parent, false)) {

        private val binding = ViewItemMusicSearchArtistBinding.bind(itemView)

        fun bind(artist: Artist<*>) {

            binding.bind(
                artist = artist
            )

            // The click listener is set again on every bind so that a recycled row reports the
            // artist it shows now, not one it showed before.
            binding.root.setOnClickListener { onArtistClicked.invoke(artist) }

        }

    }

    internal class ArtistsListDiffUtilCallback : DiffUtil.ItemCallback<Artist<*>>() {

        /**
         * Two artists with the same id count as the same row, so DiffUtil can detect moves and
         * in-place updates.
         */
        override fun areItemsTheSame(oldItem: Artist<*>, newItem: Artist<*>): Boolean = oldItem.id == newItem.id

        /**
         * Only name and coverUrl are compared, so a change in any other field does not rebind the
         * row.
         */
        override fun areContentsTheSame(oldItem: Artist<*>, newItem: Artist<*>): Boolean = oldItem.name == newItem.name && oldItem.coverUrl == newItem.coverUrl

    }

}
