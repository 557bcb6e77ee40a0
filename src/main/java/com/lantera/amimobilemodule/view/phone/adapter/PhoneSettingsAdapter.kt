/*
 * Backs the phone settings list. ListAdapter diffs each submitted ContactItem list with
 * ContactItemDiffCallback, creates one PhoneSettingsHolder per row and binds every row with the
 * same shared listener.
 */
package com.lantera.amimobilemodule.view.phone.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.model.contact.ContactItem

class PhoneSettingsAdapter(private val listener: Listener) : ListAdapter<ContactItem, PhoneSettingsHolder>(
    ContactItemDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PhoneSettingsHolder(parent)

    override fun onBindViewHolder(holder: PhoneSettingsHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, listener)
    }

    /**
     * The callback receives the holder itself rather than the item, so the caller knows which
     * row's handle was pressed.
     */
    fun interface Listener {
        fun onHandleClick(viewHolder: RecyclerView.ViewHolder)
    }

}
