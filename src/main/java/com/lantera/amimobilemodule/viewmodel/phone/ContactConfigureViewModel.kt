/*
 * Keeps the favorite contacts in memory, mirrored from the repository, and writes them back after
 * each accepted change. The init block rebuilds two insertion-ordered maps from every emission of
 * the favorites flow: contact by id, and chosen number by id. It then posts a header followed by
 * one row per favorite. updateFavorites edits those maps within the limits of canAddToFavorites
 * and canRemoveFromFavorites. saveFavorites then sends the whole list to the repository, with each
 * contact's chosen number flagged.
 */
package com.lantera.amimobilemodule.viewmodel.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lantera.amimobilemodule.model.contact.ContactItem
import com.lantera.amimobilemodule.model.contact.PhoneNumber
import com.lantera.amimobilemodule.repository.ContactRepository
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEvent
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEventHandler
import com.lantera.amimobilemodule.view.phone.modelview.FavoriteContactHeaderModelView
import com.lantera.amimobilemodule.view.phone.modelview.FavoriteContactModelView
import com.lantera.amimobilemodule.view.phone.modelview.IFavoriteContactModelView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.plus
import org.koin.java.KoinJavaComponent

/**
 * Configuration of the favorite contacts: the favorites under their section header, which can be
 * reordered, removed and called. Between one and [MAX_FAVORITES] favorites are kept.
 */
class ContactConfigureViewModel : ViewModel() {

    private companion object {
        const val MAX_FAVORITES = 5
        const val TITLE_LABEL_KEY = "ME_02"
        const val FAVORITES_HEADER_LABEL_KEY = "PP_14"
    }

    private val contactRepository: ContactRepository by KoinJavaComponent.inject(ContactRepository::class.java)

    /**
     * Insertion order is the order saveFavorites writes, so a newly added contact goes last.
     */
    private val favoriteContacts = linkedMapOf<Long, ContactItem>()
    /**
     * Holds the one number per favorite that saveFavorites flags; a contact without numbers has no
     * entry here.
     */
    private val favoriteNumbers = linkedMapOf<Long, String>()

    private val _favoriteContactModelView = MutableLiveData<List<IFavoriteContactModelView>>()
    val favoriteContactModelView: LiveData<List<IFavoriteContactModelView>>
        get() = _favoriteContactModelView

    val toolbarTitle: Flow<String> = LabelManager.getLabelFlow(TITLE_LABEL_KEY)

    private val errorHandler = ErrorEventHandler()
    val errorSharedFlow: Flow<ErrorEvent> = errorHandler.errorSharedFlow

    /**
     * combine waits until both the favorites and the header label have emitted, then reruns on
     * each change of either. An exception is passed to the error handler's coroutine handler and
     * ends this collection.
     */
    init {
        combine(
            contactRepository.getFavoritesContactsFlow().flowOn(Dispatchers.IO),
            LabelManager.getLabelFlow(FAVORITES_HEADER_LABEL_KEY).flowOn(Dispatchers.IO),
        ) { favorites, header ->
            favoriteContacts.clear()
            // Both maps are cleared first so that favorites dropped in the repository do not
            // linger in either map.
            favoriteNumbers.clear()
            favorites.forEach { contact ->
                favoriteContacts[contact.id] = contact
                (contact.numbers.firstOrNull { it.isFavorite } ?: contact.numbers.firstOrNull())?.let {
                    // The number flagged favorite wins, otherwise the first; with numbers A and B
                    // and B flagged, B is kept.
                    favoriteNumbers[contact.id] = it.number
                }
            }
            val list = mutableListOf<IFavoriteContactModelView>()
            // An empty favorites list posts an empty list, without the header.
            if (favorites.isNotEmpty()) {
                // Reordering is offered only with at least two favorites.
                list.add(FavoriteContactHeaderModelView(header, true, favorites.size > 1))
                favorites.forEach { list.add(FavoriteContactModelView(it, true)) }
            }
            _favoriteContactModelView.postValue(list)
        }.launchIn(viewModelScope + errorHandler.coroutineExceptionHandler)
    }

    /** A number must be chosen first when the contact has several and is not a favorite yet. */
    fun isFavoriteDialogNeeded(item: FavoriteContactModelView): Boolean =
        !favoriteContacts.containsKey(item.contact.id) && canAddToFavorites() && hasMultiplePhoneNumbers(item)

    fun hasMultiplePhoneNumbers(item: FavoriteContactModelView): Boolean = item.contact.numbers.size > 1

    fun getFavoriteNumber(item: FavoriteContactModelView): PhoneNumber? =
        item.contact.numbers.firstOrNull { it.isFavorite }

    /**
     * True only with two or more favorites, so the last one cannot be removed.
     */
    fun canRemoveFromFavorites(): Boolean = favoriteContacts.size > 1

    /**
     * With five favorites this is false and adding is refused.
     */
    private fun canAddToFavorites(): Boolean = favoriteContacts.size < MAX_FAVORITES

    /**
     * Adds the contact (with its first number) or removes it.
     *
     * @return false when refused: at the maximum, or for the last favorite
     */
    fun updateFavorites(item: FavoriteContactModelView): Boolean {
        val contactId = item.contact.id
        return if (favoriteContacts.containsKey(contactId)) {
            if (!canRemoveFromFavorites()) return false
            favoriteContacts.remove(contactId)
            favoriteNumbers.remove(contactId)
            saveFavorites()
            true
        } else {
            // A contact with no numbers is refused before the limit is checked; otherwise its
            // first number becomes the chosen one.
            val number = item.contact.numbers.firstOrNull()?.number ?: return false
            if (!canAddToFavorites()) return false
            favoriteContacts[contactId] = item.contact
            favoriteNumbers[contactId] = number
            saveFavorites()
            true
        }
    }

    /**
     * Each number is flagged favorite only when it equals the chosen number of its contact; the
     * copies leave the stored ContactItem objects unchanged.
     */
    private fun saveFavorites() {
        contactRepository.setFavoriteContacts(
            favoriteContacts.values.map { contact ->
                contact.copy(numbers = contact.numbers.map { it.copy(isFavorite = it.number == favoriteNumbers[contact.id]) })
            },
        )
    }
}
