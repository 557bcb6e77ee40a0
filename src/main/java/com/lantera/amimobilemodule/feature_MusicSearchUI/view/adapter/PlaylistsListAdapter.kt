/*
 * Shows playlists as a list and reports which playlist the user tapped. ListAdapter compares old
 * and new lists with the nested callback, so rows are updated in place. Each holder is built with
 * a lambda that reads onPlaylistClickedListener only at tap time.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.ViewItemMusicSearchPlaylistBinding
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Playlist

class PlaylistsListAdapter : ListAdapter<Playlist<*>, PlaylistsListAdapter.PlaylistHolder>(PlaylistListDiffUtilCallback()) {

    /**
     * Can be set or replaced after the adapter is attached; holders created earlier still reach
     * the current value.
     */
    var onPlaylistClickedListener: ((Playlist<*>) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistHolder {
        // Reads the listener at tap time rather than storing it, so a null listener makes a tap do
        // nothing.
        return PlaylistHolder(parent) { onPlaylistClickedListener?.invoke(it) }
    }

    override fun onBindViewHolder(holder: PlaylistHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    class PlaylistHolder(parent: ViewGroup, private val onPlaylistClicked: (Playlist<*>) -> Unit) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_item_music_search_playlist, parent, false)) {

        private val binding = ViewItemMusicSearchPlaylistBinding.bind(itemView)

        fun bind(playlist: Playlist<*>) {
            binding.bind(playlist)
            // The click listener is reset on each bind because holders are reused, so a tap
            // reports the playlist now shown, not one bound before.
            binding.root.setOnClickListener { onPlaylistClicked.invoke(playlist) }
        }
    }

    class PlaylistListDiffUtilCallback : DiffUtil.ItemCallback<Playlist<*>>() {
        /**
         * Rows are matched by id, so a renamed playlist updates its row instead of being removed
         * and added again.
         */
        override fun areItemsTheSame(oldItem: Playlist<*>, newItem: Playlist<*>): Boolean = oldItem.id == newItem.id

        /**
         * Only the name and cover are compared because they are the only fields the row shows;
         * changes to other fields do not redraw the row.
         */
        override fun areContentsTheSame(oldItem: Playlist<*>, newItem: Playlist<*>): Boolean = oldItem.name == newItem.name && oldItem.coverUrl == newItem.coverUrl
    }
}
