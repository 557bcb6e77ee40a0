/*
 * Shows videos in a RecyclerView, one row per video with its title and a thumbnail loaded through
 * Picasso. Callers replace the whole content through either setItems overload, and each overload
 * clears the backing list first. Tapping a thumbnail passes that video, along with the playlist
 * title given at construction, to the optional selection listener.
 */
package com.peldeto.mym.activity.videos

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peldeto.bouser.mym.bo.PlaylistBO
import com.peldeto.bouser.mym.bo.VideoBO
import com.peldeto.mym.databinding.ListVideoItemBinding
import com.squareup.picasso.Picasso

class ListVideoAdapter(
    private var playListTitle: String? = null,
    private var videoSelectionListener: VideoSelectionListener? = null
) : RecyclerView.Adapter<ListVideoAdapter.ViewHolder>() {

    interface VideoSelectionListener {
        fun onVideoSelected(videoBO: VideoBO, playListTitle: String?)
    }

    /**
     * getItemCount and each ViewHolder's bind read this list. It is public and mutable, so changes
     * made to it directly send no adapter notification.
     */
    var items = ArrayList<VideoBO>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ListVideoItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * After the clear, the inserted range starts at 0 and covers the whole new list: five videos
     * give positions 0 to 4.
     */
    fun setItems(videos: List<VideoBO>) {
        removeAll()
        this.items.addAll(videos)
        notifyItemRangeInserted(0, this.items.size)
    }

    fun setItems(playListBO: PlaylistBO) {
        removeAll()
        this.items.addAll(playListBO.videos)
        notifyItemRangeInserted(0, this.items.size)
    }

    fun removeAll() {
        items.clear()
        notifyDataSetChanged()
    }

    inner class ViewHolder(
        private val binding: ListVideoItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Reads from the outer adapter's items, so position must lie within 0 until items.size.
         * With a null listener, a tap does nothing.
         */
        fun bind(position: Int) {
            val videoBO = items[position]
            binding.title.text = videoBO.title
            Picasso.get().load(videoBO.thumbnailUrl).into(binding.imageView)
            binding.imageView.setOnClickListener {
                videoSelectionListener?.onVideoSelected(videoBO, playListTitle)
            }

        }

    }

}
