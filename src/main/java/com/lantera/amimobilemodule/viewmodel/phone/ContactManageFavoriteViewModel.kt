/*
 * Builds the list shown on the favorite-contacts screen and records which contacts, and which of
 * their numbers, are favorites. In init the contacts flow, the favorites flow and the search text
 * are combined. Each emission rebuilds the favorite maps, filters and collator-sorts the contacts,
 * groups them into index buckets and posts header and contact rows from an IO coroutine. The
 * toggle methods edit the same two maps under a lock on favoriteContacts and push the result to
 * the repository. Errors from the collector reach errorSharedFlow through the handler's coroutine
 * exception handler.
 */
package com.lantera.amimobilemodule.viewmodel.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lantera.amimobilemodule.model.contact.ContactItem
import com.lantera.amimobilemodule.repository.ContactRepository
import com.lantera.amimobilemodule.tool_languagemanagement.common.alphabetic_index.getIndexApi24
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEvent
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEventHandler
import com.lantera.amimobilemodule.view.phone.modelview.FavoriteContactHeaderModelView
import com.lantera.amimobilemodule.view.phone.modelview.FavoriteContactModelView
import com.lantera.amimobilemodule.view.phone.modelview.IFavoriteContactModelView

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.plus

import org.koin.java.KoinJavaComponent

class ContactManageFavoriteViewModel : ViewModel() {
    private val contactRepository by KoinJavaComponent.inject<ContactRepository>(ContactRepository::class.java)

    private val _contactModelViewList = MutableLiveData<List<IFavoriteContactModelView>>()

    val contactModelViewList: LiveData<List<IFavoriteContactModelView>>
        get() = _contactModelViewList
    /**
     * Search text; each new value reruns the combine block. An empty string matches every contact,
     * since contains("") is true.
     */
    val searchMutableStateFlow = MutableStateFlow("")

    /**
     * Favorite contacts by id. LinkedHashMap keeps insertion order, which is the order
     * getFavoriteContacts returns. Together with favoriteNumbers it is guarded by synchronizing on
     * this map.
     */
    private val favoriteContacts: MutableMap<Long, ContactItem> = LinkedHashMap()
    /**
     * Chosen favorite number per contact id; its keys track those of favoriteContacts.
     */
    private val favoriteNumbers: MutableMap<Long, String> = mutableMapOf()

    private var errorHandler = ErrorEventHandler()
    val errorSharedFlow: Flow<ErrorEvent> = errorHandler.errorSharedFlow

    /* function verifies if favorite dialog is needed */
    fun isFavoriteDialogNeeded(item: FavoriteContactModelView) = synchronized(favoriteContacts) {
        (canAddToFavorites() ||
                favoriteNumbers.containsKey(item.contact.id)) &&
                item.contact.numbers.size > 1
    }

    /* function verifies if contact item has multiple
    phone numbers */
    fun hasMultiplePhoneNumbers(item: FavoriteContactModelView) =
        item.contact.numbers.size > 1

    /* function return favorite number of contact item*/
    fun getFavoriteNumber(item: FavoriteContactModelView) =
        item.contact.numbers.firstOrNull { it.isFavorite }

    init {
        /* combine contact repository list, favorite list and search list and launch
        to update view model with view model flow list*/
        combine(
            contactRepository.getContactsFlow(),
            contactRepository.getFavoritesContactsFlow(),
            searchMutableStateFlow
        ) { list, favorites, search ->
            val (favoriteIds, favoriteNumberMap) = synchronized(favoriteContacts) {
                // Both maps are rebuilt from every favorites emission, so local edits last only
                // until the next one. Each favorite must have a number flagged isFavorite;
                // otherwise !! throws and the error goes to errorSharedFlow.
                favoriteContacts.clear()
                favoriteNumbers.clear()
                favorites.forEach {
                    favoriteContacts[it.id] = it
                    favoriteNumbers[it.id] = it.numbers.firstOrNull { it.isFavorite }!!.number
                }
                // Copies are returned so the rest of the build reads a snapshot outside the lock.
                favoriteContacts.keys.toSet() to favoriteNumbers.toMap()
            }
            // A contact passes if its name or any of its numbers contains the search text,
            // ignoring case; "ann" matches "Anna".
            val filteredList =
                list.filter { it.name.contains(search, true) || it.numbers.any {  it.number.contains(search, true) } }
            val locale = Locale.getDefault()
            val indexer = getIndexApi24(locale)
            // Sorting uses the index's collator, so the order follows the default locale's rules
            // rather than raw character codes.
            val contacts = filteredList.sortedWith { a, b ->
                indexer.collator.compare(a.name, b.name)
            }
            val groups: MutableMap<String, MutableList<ContactItem>> = mutableMapOf()
            contacts.forEach {
                val index = indexer.getBucketIndex(it.name)
                // A bucket index with no matching entry falls back to the underflow label, so
                // every contact lands in some group.
                val key =
                    indexer.toList().getOrNull(index)?.label ?: indexer.underflowLabel
                groups.getOrPut(key = key, defaultValue = { mutableListOf() }).add(it)
            }

            // Walking bucketLabels keeps the groups in the index's label order. distinct drops
            // repeated labels, and empty groups are removed so that no header appears without
            // contacts.
            val sortedKeys = indexer.bucketLabels.distinct().associateWith {
                groups[it] ?: emptyList()
            }
                .filterValues { it.isNotEmpty() }
            val list = mutableListOf<IFavoriteContactModelView>()
            sortedKeys.forEach { (title, contacts) ->
                run {
                    // Section headers appear only when no search is active.
                    if (search.isEmpty()) {
                        list.add(FavoriteContactHeaderModelView(title))
                    }
                    for (contact in contacts) {
                        val state = favoriteIds.contains(contact.id)
                        val number = contact.numbers.map {
                            // Recomputes each number's flag from the stored favorite number, so a
                            // contact that is not a favorite ends up with no number flagged.
                            it.copy(isFavorite = favoriteNumberMap[contact.id] == it.number)
                        }
                        list.add(
                            FavoriteContactModelView(
                                contact = contact.copy(numbers = number),
                                isFavorite = state
                            )
                        )
                    }
                }
            }
            // While searching, the result gets a single header with an empty title at the top,
            // added only when something matched.
            if (search.isNotEmpty() && list.isNotEmpty())
                list.add(0, FavoriteContactHeaderModelView(""))

            // postValue is used because this block runs on Dispatchers.IO, off the main thread.
            _contactModelViewList.postValue(list)
        }
            .launchIn(
                viewModelScope + Dispatchers.IO + errorHandler.coroutineExceptionHandler
            )
    }

    private fun reloadContacts() {
        // Sends the current favorites, with their chosen numbers applied, to the repository.
        contactRepository.setFavoriteContacts(getFavoriteContacts())
    }

    /**
     * Allows at most 5 favorites: with 4 stored it returns true, with 5 it returns false. Callers
     * hold the lock on favoriteContacts.
     */
    private fun canAddToFavorites(): Boolean {
        val maxFavorites = 5
        return favoriteContacts.size < maxFavorites
    }

    /**
     * Keeps at least one favorite, so removal is refused when only one remains.
     */
    fun canRemoveFromFavorites(): Boolean = synchronized(favoriteContacts) { favoriteContacts.size > 1 }

    /**
     * Toggles the contact. A non-favorite is added with its first number as the favorite number,
     * and a favorite is removed. Returns false when the limit of 5 or the minimum of 1 blocks the
     * change, and true otherwise.
     */
    fun updateFavorites(item: FavoriteContactModelView): Boolean {
        return synchronized(favoriteContacts) {
            if (!favoriteContacts.containsKey(item.contact.id)) {
                addToFavorites(item, item.contact.numbers.first().number)
            } else {
                removeFromFavorites(item)
            }
        }
    }

    private fun addToFavorites(item: FavoriteContactModelView, number: String): Boolean {
        if (canAddToFavorites()) {
            favoriteContacts[item.contact.id] = item.contact
            favoriteNumbers[item.contact.id] = number
            reloadContacts()
            return true
        }
        return false
    }

    private fun removeFromFavorites(item: FavoriteContactModelView): Boolean {
        if (canRemoveFromFavorites()) {
            favoriteContacts.remove(item.contact.id)
            favoriteNumbers.remove(item.contact.id)
            reloadContacts()
            return true
        }
        return false
    }

    /**
     * Writes each stored favorite number back into its contact by matching number strings, then
     * returns the contacts in insertion order. Example: with favorite "222" and numbers 111 and
     * 222, only 222 is flagged.
     */
    private fun getFavoriteContacts(): List<ContactItem> {
        favoriteNumbers.forEach { entry ->
            val favorite = favoriteContacts[entry.key]!!
            val number = favorite.numbers.map {
                it.copy(isFavorite = entry.value == it.number)
            }
            favoriteContacts[entry.key] = favorite.copy(numbers = number)
        }
        return favoriteContacts.values.toList()
    }
}
