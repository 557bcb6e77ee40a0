/*
 * Lists playlists in a RecyclerView, showing each PlaylistBO's title. A tap on the title is
 * reported to the supplied listener along with the row position and the item.
 */
package com.peldeto.mym.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.peldeto.bouser.mym.bo.PlaylistBO
import com.peldeto.mym.databinding.ItemVideoPlaylistSelectionBinding

class PlaylistArrayAdapter(private val itemList: List<PlaylistBO>?, private val onPlayClickListener: OnPlayListItemClickInterface) : RecyclerView.Adapter<PlaylistArrayAdapter.ViewHolder>()  {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemVideoPlaylistSelectionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PlaylistArrayAdapter.ViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * A null list shows as empty, so bind is never called on it.
     */
    override fun getItemCount() = itemList?.size ?: 0

    interface OnPlayListItemClickInterface {
        fun onPlayListItemClick(position: Int, playlistItem: PlaylistBO?)
    }

    inner class ViewHolder(private val binding: ItemVideoPlaylistSelectionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int){
            val item = itemList?.get(position)
            binding.txtName.text = item?.title

            // The position and item are captured at bind time, so the callback gets the values
            // from this row's latest bind.
            binding.txtName.setOnClickListener{
                onPlayClickListener.onPlayListItemClick(position, item)
            }
        }
    }
}
