/*
 * Lets DiffUtil match songs across list updates and decide which matched rows need rebinding.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Song

/** Songs are the same row when their ids match. */
class SongsListDiffUtilCallback : DiffUtil.ItemCallback<Song<*>>() {
    override fun areItemsTheSame(oldItem: Song<*>, newItem: Song<*>): Boolean = oldItem.id == newItem.id

    /**
     * Kotlin == calls equals, so rows rebind whenever equals differs.
     */
    override fun areContentsTheSame(oldItem: Song<*>, newItem: Song<*>): Boolean = oldItem == newItem
}
