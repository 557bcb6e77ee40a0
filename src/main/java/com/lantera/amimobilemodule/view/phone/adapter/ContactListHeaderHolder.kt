/*
 * Binds one category header row: the title text and a reorder button whose clicks go to the
 * adapter's listener.
 */
package com.lantera.amimobilemodule.view.phone.adapter

import android.view.View
import android.view.ViewGroup
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.visibleIf
import com.lantera.amimobilemodule.databinding.ViewItemContactListHeaderBinding
import com.lantera.amimobilemodule.view.phone.modelview.FavoriteContactHeaderModelView

class ContactListHeaderHolder(
    parent: ViewGroup
) : BaseContactListHolder(
    parent = parent,
    layoutId = R.layout.view_item_contact_list_header
) {
    private val binding = ViewItemContactListHeaderBinding.bind(itemView)

    fun bind(item: FavoriteContactHeaderModelView, listener: ContactListAdapter.ContactListener) {
        // A blank category hides the title, but its text is still assigned below.
        binding.header.visibleIf { item.category.isNotBlank() }
        binding.header.text = item.category
        // The button shows only when the header is both favorite and marked reorder-visible; any
        // other mix hides it.
        binding.reorder.visibility =
            if (item.isFavorite && item.isReorderVisible) View.VISIBLE else View.GONE
        binding.reorder.setOnClickListener {
            listener.onReorderClick()
        }
    }
}
