/*
 * Lists phone actions, each with a name, an icon and an optional divider, and forwards a tap on a
 * row to the listener given to the adapter.
 */
package com.lantera.amimobilemodule.view.phone.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.setImageFromAttrOrResId
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.visibleIf
import com.lantera.amimobilemodule.databinding.ViewItemPhoneActionBinding
import com.lantera.amimobilemodule.view.phone.modelview.PhoneAction

/**
 * isLandscape is a val, so every rebind uses the orientation the adapter was created with.
 */
class PhoneActionAdapter(val isLandscape: Boolean, private val listener: Listener) :
    ListAdapter<PhoneAction, PhoneActionAdapter.PhoneActionHolder>(PhoneActionDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneActionHolder {
        return PhoneActionHolder(parent)
    }

    override fun onBindViewHolder(holder: PhoneActionHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }

    /**
     * Declared inner so the holder can read the adapter's isLandscape flag and itemCount while
     * binding.
     */
    inner class PhoneActionHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_item_phone_action, parent, false)) {

        private val binding = ViewItemPhoneActionBinding.bind(itemView)

        fun bind(item: PhoneAction, listener: Listener) {
            binding.phoneActionName.text = item.name
            binding.phoneActionIcon.setImageFromAttrOrResId(item.icon)
            // Dividers appear only in portrait and never after the last row: with four actions,
            // positions 0 to 2 get one and position 3 does not.
            binding.divider.visibleIf { !isLandscape && bindingAdapterPosition < itemCount - 1 }
            binding.root.setOnClickListener {
                listener.onItemClick(item)
            }
        }
    }

    interface Listener {
        fun onItemClick(item: PhoneAction)
    }
}
