/*
 * Shows favorite contacts with a single holder type, lets ListAdapter diff each submitted list
 * through ContactItemDiffCallback, and binds every row with the listener passed in at
 * construction.
 */
package com.lantera.amimobilemodule.view.phone.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.lantera.amimobilemodule.model.contact.ContactItem

class PhoneFavoriteAdapter(private val listener: Listener) :
    ListAdapter<ContactItem, PhoneFavoriteHolder>(ContactItemDiffCallback()) {

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): PhoneFavoriteHolder {
        return PhoneFavoriteHolder(parent)
    }

    override fun onBindViewHolder(holder: PhoneFavoriteHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }

    interface Listener {
        fun onItemClick(item: ContactItem)
    }
}
