/*
 * Feeds a RecyclerView with bottom-menu entries, each shown as a text label whose click passes the
 * entry to the lambda given at construction. The adapter keeps the current list and inflates one
 * binding per view holder. It binds rows by position, and callers replace the whole list through
 * submitList.
 */
package com.lantera.amimobilemodule.view.menu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.databinding.ViewItemBottomMenuBinding
import com.lantera.amimobilemodule.view.menu.modelview.MenuItemModelView

class MenuBottomRVAdapter(private val listener: (MenuItemModelView) -> Unit) : RecyclerView.Adapter<MenuBottomRVAdapter.MenuItemViewHolder>() {

    private var _list: List<MenuItemModelView> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ViewItemBottomMenuBinding.inflate(inflater, parent, false)
        return MenuItemViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        holder.bind(_list[position])
    }

    override fun getItemCount(): Int {
        return _list.size
    }

    /**
     * Stores the given list reference and redraws every row, since no per-item change is computed.
     */
    fun submitList(list: List<MenuItemModelView>) {
        this._list = list
        notifyDataSetChanged()
    }

    /** Menu item view holder. */
    class MenuItemViewHolder constructor(
        private val binding: ViewItemBottomMenuBinding,
        private val listener: ((MenuItemModelView) -> Unit)? = null
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MenuItemModelView) {
            binding.menuItem.text = item.title
            // The click is set again on each bind so that a recycled row reports its current item,
            // not the one it showed before.
            binding.root.setOnClickListener { listener?.invoke(item) }
        }
    }
}
