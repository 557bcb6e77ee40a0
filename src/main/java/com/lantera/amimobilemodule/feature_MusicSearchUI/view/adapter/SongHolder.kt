/*
 * Holds one song row: it inflates the song layout, fills it through the shared binding extension,
 * and passes taps back through the given lambda.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.ViewItemMusicSearchSongBinding
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Song

class SongHolder(
    parent: ViewGroup,
    private val showDivider: Boolean = false,
    private val onSongClicked: (Song<*>) -> Unit
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_item_music_search_song, parent, false)) {

    /**
     * Binding is made once per holder and then reused each time the holder is bound again.
     */
    private val binding = ViewItemMusicSearchSongBinding.bind(itemView)

    fun bind(song: Song<*>) {
        binding.bind(song)
        // Set on every bind so divider visibility always follows this holder's flag, whatever
        // state the recycled view had.
        binding.divider.isVisible = showDivider
        binding.root.setOnClickListener { onSongClicked(song) }
    }
}
