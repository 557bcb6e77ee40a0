/*
 * Shows contact rows and category headers from one list of IFavoriteContactModelView items, which
 * ListAdapter diffs. getItemViewType maps each item's class to a view type, and onCreateViewHolder
 * builds the matching holder. onBindViewHolder then casts both the holder and the item back and
 * binds them with the adapter's single listener.
 */
package com.lantera.amimobilemodule.view.phone.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.lantera.amimobilemodule.view.phone.modelview.FavoriteContactHeaderModelView
import com.lantera.amimobilemodule.view.phone.modelview.FavoriteContactModelView
import com.lantera.amimobilemodule.view.phone.modelview.IFavoriteContactModelView

class ContactListAdapter(private val listener: ContactListener) :
    ListAdapter<IFavoriteContactModelView, BaseContactListHolder>(IFavoriteContactDiffUtil()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseContactListHolder {
        return when (viewType) {
            TYPE_ITEM -> ContactListHolder(parent)
            else -> ContactListHeaderHolder(parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else, so its two branches must cover every subtype: a
        // FavoriteContactModelView becomes TYPE_ITEM and a header becomes TYPE_HEADER.
        return when (getItem(position)) {
            is FavoriteContactModelView -> TYPE_ITEM
            is FavoriteContactHeaderModelView -> TYPE_HEADER
        }
    }

    override fun onBindViewHolder(holder: BaseContactListHolder, position: Int) {
        // The casts hold only while this mapping agrees with onCreateViewHolder, where any type
        // other than TYPE_ITEM builds a header holder.
        when (getItemViewType(position)) {
            TYPE_ITEM -> (holder as ContactListHolder).bind(
                item = getItem(position) as FavoriteContactModelView,
                listener = listener
            )
            else -> (holder as ContactListHeaderHolder).bind(
                item = getItem(position) as FavoriteContactHeaderModelView,
                listener = listener
            )
        }
    }

    interface ContactListener {
        fun onItemClick(item: FavoriteContactModelView)
        fun onHeartClick(item: FavoriteContactModelView)
        fun onReorderClick()
    }

    // View types: contact rows and category headers
    private companion object {
        const val TYPE_ITEM = 0
        const val TYPE_HEADER = 1
    }
}
