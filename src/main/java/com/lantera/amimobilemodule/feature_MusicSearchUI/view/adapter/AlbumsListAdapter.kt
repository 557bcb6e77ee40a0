/*
 * Lists albums and forwards a tapped album to onAlbumClickedListener. Each holder reads that
 * listener at click time, so it can be set after the list is shown, and a null value ignores taps.
 * The diff callback matches albums by id and rebinds a row only when its name, cover URL or artist
 * changed.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.ViewItemMusicSearchAlbumBinding
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Album

internal class AlbumsListAdapter : ListAdapter<Album<*>, AlbumsListAdapter.AlbumHolder>(AlbumsListDiffUtilCallback()) {

    var onAlbumClickedListener: ((Album<*>) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AlbumHolder(parent) { onAlbumClickedListener?.invoke(it) }

    override fun onBindViewHolder(holder: AlbumHolder, position: Int) = holder.bind(getItem(position))

    class AlbumHolder(parent: ViewGroup, private val onAlbumClicked: (Album<*>) -> Unit) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_item_music_search_album, parent, false)) {

        private val binding = ViewItemMusicSearchAlbumBinding.bind(itemView)

        fun bind(album: Album<*>) {
            // Bind album data
            binding.bind(album = album)
            // Set clicks listeners
            binding.root.setOnClickListener { onAlbumClicked.invoke(album) }
        }
    }

    class AlbumsListDiffUtilCallback : DiffUtil.ItemCallback<Album<*>>() {

        /**
         * The id is the identity, so an album that keeps its id is updated in place rather than
         * removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: Album<*>, newItem: Album<*>) = oldItem.id == newItem.id

        /**
         * Changes to any other album field do not cause a rebind.
         */
        override fun areContentsTheSame(oldItem: Album<*>, newItem: Album<*>) =
            oldItem.name == newItem.name &&
                    oldItem.coverUrl == newItem.coverUrl &&
                    oldItem.artist == newItem.artist
    }
}
