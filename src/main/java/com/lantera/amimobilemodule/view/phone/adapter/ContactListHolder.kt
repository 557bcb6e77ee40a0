/*
 * Binds one contact row: a photo with a placeholder, the name, the label of the favorite number,
 * and a heart whose image and tint follow the favorite flag. Taps on the heart and on the whole
 * row pass the bound item to the adapter's listener.
 */
package com.lantera.amimobilemodule.view.phone.adapter

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.dp
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.increaseHitArea
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.setImageFromAttrOrResId
import com.lantera.amimobilemodule.basics_common.commons.utils.ImageLoader
import com.lantera.amimobilemodule.databinding.ViewItemContactListBinding
import com.lantera.amimobilemodule.repository.ContactRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.view.drawable.Assets
import com.lantera.amimobilemodule.view.phone.modelview.FavoriteContactModelView

class ContactListHolder(
    parent: ViewGroup
) : BaseContactListHolder(
    parent = parent,
    layoutId = R.layout.view_item_contact_list
) {
    private val binding = ViewItemContactListBinding.bind(itemView)

    init {
        // Done once in init rather than in bind, since the same holder is rebound for many items.
        binding.favorite.increaseHitArea(8.dp)
    }

    fun bind(item: FavoriteContactModelView, listener: ContactListAdapter.ContactListener) = with(binding) {
        ImageLoader.loadImage(icon, item.contact.photoUri, Assets.getContactPlaceholder(itemView.context))
        name.text = item.contact.name
        // For example, a favorite with two numbers shows the label, while a favorite with one
        // number, or any non-favorite, hides it.
        type.visibility = if (item.contact.numbers.size != 1 && item.isFavorite) View.VISIBLE else View.GONE
        // Uses the first number flagged favorite; with none, the text becomes null.
        type.text = item.contact.numbers.firstOrNull { it.isFavorite }?.type?.let { ContactRepository.getNumberTypeLabel(it) }
        if (item.isFavorite) {
            favorite.setImageFromAttrOrResId(R.attr.icHeartFilled)
            favorite.imageTintList = ColorStateList.valueOf(itemView.context.getColorFromAttr(R.attr.favoriteCheckColor))
        } else {
            favorite.setImageFromAttrOrResId(R.attr.icHeartEmpty)
            favorite.imageTintList = ColorStateList.valueOf(itemView.context.getColorFromAttr(R.attr.favoriteUncheckColor))
        }
        // Listeners are set again on every bind so they capture the current item rather than one
        // from before recycling.
        favorite.setOnClickListener {
            listener.onHeartClick(item)
        }
        root.setOnClickListener {
            listener.onItemClick(item)
        }
    }
}
