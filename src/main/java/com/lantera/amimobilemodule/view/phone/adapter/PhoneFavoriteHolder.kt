/*
 * Inflates one favorite-contact row and fills it from a ContactItem. The row shows the photo, or a
 * placeholder when there is none, the contact's name and the type label of its favorite number.
 * Tapping anywhere on the row sends the whole item to the adapter's listener.
 */
package com.lantera.amimobilemodule.view.phone.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.goneIf
import com.lantera.amimobilemodule.basics_common.commons.utils.ImageLoader
import com.lantera.amimobilemodule.databinding.ViewItemFavoriteContactBinding
import com.lantera.amimobilemodule.model.contact.ContactItem
import com.lantera.amimobilemodule.repository.ContactRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.view.drawable.Assets

class PhoneFavoriteHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.view_item_favorite_contact, parent, false)
) {

    /**
     * Bound once per holder, since RecyclerView reuses the inflated row view.
     */
    private val binding = ViewItemFavoriteContactBinding.bind(itemView)

    fun bind(item: ContactItem, listener: PhoneFavoriteAdapter.Listener) {
        ImageLoader.loadImage(binding.icon, item.photoUri, Assets.getContactPlaceholder(itemView.context))
        binding.name.text = item.name
        // The label is hidden only when the contact has exactly one number. With zero numbers or
        // several numbers it stays visible.
        binding.type.goneIf { item.numbers.size == 1 }
        // Comparing with true means a null flag counts as not favorite. For example, numbers
        // [home, mobile flagged] give the mobile label. If no number is flagged, the text is set
        // to null.
        val number = item.numbers.firstOrNull { it.isFavorite == true }
        binding.type.text = number?.type?.let { ContactRepository.getNumberTypeLabel(it) }
        binding.root.setOnClickListener { listener.onItemClick(item) }
    }

}
