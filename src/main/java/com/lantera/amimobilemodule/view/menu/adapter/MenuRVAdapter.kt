/*
 * Feeds a RecyclerView with menu entries shown as a label plus an optional icon, passing the
 * clicked entry to the lambda given at construction. It keeps the current list, inflates one
 * binding per view holder and binds rows by position. Callers swap the whole list through
 * submitList, which redraws all rows.
 */
package com.lantera.amimobilemodule.view.menu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.setImageFromAttrOrResId
import com.lantera.amimobilemodule.databinding.ViewItemMenuBinding
import com.lantera.amimobilemodule.view.menu.modelview.MenuItemModelView

class MenuRVAdapter(private val listener: (MenuItemModelView) -> Unit) : RecyclerView.Adapter<MenuRVAdapter.MenuItemViewHolder>() {

    private var _list: List<MenuItemModelView> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ViewItemMenuBinding.inflate(inflater, parent, false)
        return MenuItemViewHolder(binding, listener)
    }

    /**
     * RecyclerView only asks for positions below getItemCount, which is the size of the list last
     * submitted.
     */
    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        holder.bind(_list[position])
    }

    override fun getItemCount(): Int {
        return _list.size
    }

    fun submitList(list: List<MenuItemModelView>) {
        this._list = list
        notifyDataSetChanged()
    }

    /** Menu item view holder. */
    class MenuItemViewHolder constructor(
        private val binding: ViewItemMenuBinding,
        private val listener: ((MenuItemModelView) -> Unit)? = null
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MenuItemModelView) {
            binding.menuItem.text = item.title
            binding.root.setOnClickListener { listener?.invoke(item) }
            // Clears the icon when the item has none; without this, a recycled row would keep the
            // previous item's image.
            item.icon?.let { binding.menuIcon.setImageFromAttrOrResId(it) } ?: run {
                binding.menuIcon.setImageDrawable(null)
            }
        }
    }
}
