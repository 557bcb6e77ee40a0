/*
 * Diffs ContactItem rows: the id decides identity, and equality decides whether a kept row must be
 * rebound.
 */
package com.lantera.amimobilemodule.view.phone.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lantera.amimobilemodule.model.contact.ContactItem

/** Contacts are the same row when their ids match. */
class ContactItemDiffCallback : DiffUtil.ItemCallback<ContactItem>() {
    override fun areItemsTheSame(oldItem: ContactItem, newItem: ContactItem): Boolean = oldItem.id == newItem.id

    /**
     * Relies on ContactItem's equals.
     */
    override fun areContentsTheSame(oldItem: ContactItem, newItem: ContactItem): Boolean = oldItem == newItem
}
