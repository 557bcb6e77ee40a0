/*
 * Binds each PhoneNumber through a ContactNumberHolder that is given the adapter's listener. The
 * shared DIFF_UTIL treats numbers with the same text as one row, and rebinds that row when the
 * PhoneNumber is no longer equal.
 */
package com.lantera.amimobilemodule.view.phone.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.lantera.amimobilemodule.model.contact.PhoneNumber

/**
 * Numbers of a contact: a click calls the number, the heart makes it the favorite.
 */
class ContactNumberAdapter(
    private val listener: INumberChooserAdapter,
) : ListAdapter<PhoneNumber, ContactNumberHolder>(DIFF_UTIL) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ContactNumberHolder(parent)

    override fun onBindViewHolder(holder: ContactNumberHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }

    /**
     * Both callbacks receive the number text, not the PhoneNumber.
     */
    interface INumberChooserAdapter {
        fun onItemClick(number: String)

        fun onHeartClick(number: String)
    }

    /**
     * A single diff callback shared by every adapter instance.
     */
    private companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<PhoneNumber>() {
            override fun areItemsTheSame(oldItem: PhoneNumber, newItem: PhoneNumber) = oldItem.number == newItem.number

            override fun areContentsTheSame(oldItem: PhoneNumber, newItem: PhoneNumber) = oldItem == newItem
        }
    }
}
