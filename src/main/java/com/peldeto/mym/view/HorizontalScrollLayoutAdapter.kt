/*
 * onBindViewHolder fills each row from items by position, sets its enabled state and dimming, and
 * attaches a click handler that reports the tap to the listener stored by setClickListener. The
 * listener is read at tap time, so it may be set or replaced after the rows are bound.
 */
package com.peldeto.mym.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.peldeto.mym.databinding.LayoutHorizontalScrollItemBinding

/**
 * Horizontal row of actions, each an icon above a label (layout_horizontal_scroll_item).
 * An item whose [Item.activateButton] is false is dimmed and does not answer taps.
 */
class HorizontalScrollLayoutAdapter(
    private val context: Context,
    private val items: List<Item>
) : RecyclerView.Adapter<HorizontalScrollLayoutAdapter.ViewHolder>() {

    class Item(@DrawableRes val icon: Int, val text: String) {
        /**
         * Changing this after binding takes effect only when the row is bound again.
         */
        var activateButton: Boolean = true
    }

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private var clickListener: ItemClickListener? = null

    fun setClickListener(listener: ItemClickListener?) {
        clickListener = listener
    }

    class ViewHolder(val binding: LayoutHorizontalScrollItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutHorizontalScrollItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.imageViewItem.setImageResource(item.icon)
        holder.binding.textViewItem.text = item.text
        holder.itemView.isEnabled = item.activateButton
        holder.itemView.alpha = if (item.activateButton) 1f else 0.4f
        holder.itemView.setOnClickListener { view ->
            val adapterPosition = holder.bindingAdapterPosition
            if (item.activateButton && adapterPosition != RecyclerView.NO_POSITION) {
                clickListener?.onItemClick(view, adapterPosition)
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
