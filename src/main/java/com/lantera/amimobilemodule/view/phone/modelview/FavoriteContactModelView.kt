package com.lantera.amimobilemodule.view.phone.modelview

import com.lantera.amimobilemodule.model.contact.ContactItem

/**
 * Rows of the contact lists: letter or section headers, and contacts.
 */
sealed interface IFavoriteContactModelView

/**
 * A contact row; [isFavorite] tells whether the contact is among the favorites.
 */
data class FavoriteContactModelView(
    val contact: ContactItem,
    val isFavorite: Boolean,
) : IFavoriteContactModelView

/**
 * A header row showing [category] (a letter, or a section title). For the favorites section
 * [isFavorite] is true, and [isReorderVisible] shows the reorder entry.
 */
data class FavoriteContactHeaderModelView(
    val category: String,
    val isFavorite: Boolean = false,
    val isReorderVisible: Boolean = false,
) : IFavoriteContactModelView
