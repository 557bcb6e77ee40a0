/*
 * Lists an album's songs and binds each row through its view binding with a track number. Row taps
 * go to the adapter's onSongClickedListener, which is read at click time and may be left null to
 * ignore taps.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.ViewItemMusicSearchAlbumSongBinding
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Song

internal class AlbumSongsListAdapter : ListAdapter<Song<*>, AlbumSongsListAdapter.AlbumSongHolder>(SongsListDiffUtilCallback()) {

    var onSongClickedListener: ((Song<*>) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AlbumSongHolder(parent) { onSongClickedListener?.invoke(it) }

    override fun onBindViewHolder(holder: AlbumSongHolder, position: Int) = holder.bind(getItem(position))

    class AlbumSongHolder(parent: ViewGroup, private val onSongClicked: (Song<*>) -> Unit) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_item_music_search_album_song, parent, false)) {

        private val binding = ViewItemMusicSearchAlbumSongBinding.bind(itemView)

        fun bind(song: Song<*>) {
            // Bind song data
            binding.bind(song = song, index = absoluteAdapterPosition + 1)
            // Set clicks listeners
            binding.root.setOnClickListener { onSongClicked.invoke(song) }
        }
    }
}
