/*
 * Diffs the contact-list rows: contact rows match on contact id, header rows on category and
 * isFavorite, and a contact never matches a header.
 */
package com.lantera.amimobilemodule.view.phone.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lantera.amimobilemodule.view.phone.modelview.FavoriteContactHeaderModelView
import com.lantera.amimobilemodule.view.phone.modelview.FavoriteContactModelView
import com.lantera.amimobilemodule.view.phone.modelview.IFavoriteContactModelView

/**
 * Contacts are the same row when their contact ids match, headers when their categories and
 * sections match.
 */
class IFavoriteContactDiffUtil : DiffUtil.ItemCallback<IFavoriteContactModelView>() {
    override fun areItemsTheSame(oldItem: IFavoriteContactModelView, newItem: IFavoriteContactModelView): Boolean =
        when {
            oldItem is FavoriteContactModelView && newItem is FavoriteContactModelView ->
                oldItem.contact.id == newItem.contact.id
            // Because isFavorite is part of the key, a favorites header and a letter header with
            // equal category text are different rows.
            oldItem is FavoriteContactHeaderModelView && newItem is FavoriteContactHeaderModelView ->
                oldItem.category == newItem.category && oldItem.isFavorite == newItem.isFavorite
            else -> false
        }

    /**
     * isReorderVisible only affects contents, so toggling it rebinds the header in place.
     */
    override fun areContentsTheSame(oldItem: IFavoriteContactModelView, newItem: IFavoriteContactModelView): Boolean =
        oldItem == newItem
}
