/*
 * Builds the phone contact list screen's data by merging the stream of all contacts, the stream of
 * favorite contacts and a localized title into one list. That list is a favorites section followed
 * by contacts grouped under alphabetic index headers, and it is posted as LiveData. Each emission
 * rebuilds the favorites maps. updateFavorites also edits those maps and writes the result back to
 * the repository. Both paths lock on favoriteContacts. init must run before the list, getLetters
 * or findHeaderPosition return anything.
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
import com.lantera.amimobilemodule.tool_languagemanagement.common.alphabetic_index.getIndexApi24
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEvent
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEventHandler
import com.lantera.amimobilemodule.view.phone.modelview.FavoriteContactHeaderModelView
import com.lantera.amimobilemodule.view.phone.modelview.FavoriteContactModelView
import com.lantera.amimobilemodule.view.phone.modelview.IFavoriteContactModelView

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

import org.koin.java.KoinJavaComponent

class ContactListViewModel : ViewModel() {

    private val contactRepository: ContactRepository by KoinJavaComponent.inject(ContactRepository::class.java)

    private val _favoriteContactModelView = MutableLiveData<List<IFavoriteContactModelView>>()

    /**
     * Keyed by contact id and kept in insertion order, so favorites are written back to the
     * repository in the order they were added or emitted.
     */
    private val favoriteContacts = linkedMapOf<Long, ContactItem>()
    /**
     * Maps a contact id to the one number chosen as that contact's favorite.
     */
    private val favoriteNumbers = linkedMapOf<Long, String>()
    /**
     * Section labels in display order, replaced on each emission; getLetters returns this list.
     */
    private var letters: List<String> = ArrayList()

    private var errorHandler = ErrorEventHandler()
    val errorSharedFlow: Flow<ErrorEvent> = errorHandler.errorSharedFlow

    val favoriteContactModelView: LiveData<List<IFavoriteContactModelView>>
        get() = _favoriteContactModelView

    /**
     * isReorderRequired only enables reordering on the favorites header, and only when there are
     * at least two favorites.
     */
    fun init(isReorderRequired: Boolean) {

        // Any emission from the three flows rebuilds the whole list on the IO dispatcher, and
        // failures go to errorHandler's exception handler.
        combine(
            contactRepository.getContactsFlow(),
            contactRepository.getFavoritesContactsFlow(),
            LabelManager.getLabelFlow("PP_14")
        ) { contacts, favoriteContactList, title -> synchronized(favoriteContacts) {

            favoriteContacts.clear()
            favoriteNumbers.clear()
            val itemList = mutableListOf<IFavoriteContactModelView>()

            favoriteContactList.forEach {
                favoriteContacts[it.id] = it
                // A favorite with no number flagged isFavorite makes the !! throw, which ends this
                // collection.
                favoriteNumbers[it.id] = it.numbers.firstOrNull { it.isFavorite }!!.number
                // adds one
                itemList.add(FavoriteContactModelView(it, true))
            }

            val alphaIndex = mutableListOf<String>()
            val currentLocale = Locale.getDefault()
            val indexer = getIndexApi24(currentLocale)
            val collator = indexer.collator
            // Sorting with the indexer's own collator keeps contacts in the same order as its
            // buckets.
            val contactsSorted = contacts.sortedWith { o1, o2 ->
                collator.compare(o1.name, o2.name)
            }
            val contactsByLabel = mutableMapOf<String, MutableList<ContactItem>>()
            contactsSorted.forEach { contactItem ->
                val bIndex = indexer.getBucketIndex(contactItem.name)
                // An index that has no matching bucket falls back to the underflow label.
                val currentLabel = indexer.toList().getOrNull(bIndex)?.label ?: indexer.underflowLabel
                contactsByLabel.getOrPut(currentLabel) { mutableListOf() }.add(contactItem)
            }
            val allLabels = indexer.bucketLabels
            // Walking bucketLabels keeps index order, distinct drops repeated labels, and empty
            // buckets are removed; for example, contacts "Anna" and "Bob" yield only the headers A
            // and B.
            val contactsWithLabels = allLabels.distinct().associateWith { emptyList<ContactItem>() }
                .mapValues { entry -> contactsByLabel[entry.key] ?: emptyList() }
                .filter { it.value.isNotEmpty() }


            val letterList = mutableListOf<IFavoriteContactModelView>()
            for ((initial, contactList) in contactsWithLabels) {
                // Each header is added before its contacts and its category is recorded, so
                // getLetters matches the header order in the list.
                letterList.add(FavoriteContactHeaderModelView(initial).also {
                    alphaIndex.add(it.category)
                })

                contactList.forEach {
                    val contactNumbers = it.numbers.map { number ->
                        val isFavoriteContact = favoriteNumbers[it.id] == number.number
                        number.copy(isFavorite = isFavoriteContact)
                    }
                    letterList.add(
                        FavoriteContactModelView(
                            contact = it.copy(numbers = contactNumbers),
                            isFavorite = favoriteContacts.containsKey(it.id)
                        )
                    ) // adds many
                }
            }
            letters = alphaIndex

            // The favorites header is added only when favorites exist, and it is inserted at
            // position 0.
            if (itemList.isNotEmpty()) {
                itemList.add(
                    0,
                    FavoriteContactHeaderModelView(
                        title,
                        true,
                        isReorderRequired && itemList.size > 1,
                    ),
                )
            } // adds one

            // postValue is used because this runs off the main thread.
            _favoriteContactModelView.postValue(itemList + letterList)

        } }.launchIn(viewModelScope + Dispatchers.IO + errorHandler.coroutineExceptionHandler)
    }

    private fun canAddToFavorites(): Boolean {
        // Callers hold the favoriteContacts lock; at most five favorites are allowed.
        return favoriteContacts.size < 5
    }

    fun canRemoveFromFavorites(): Boolean {
        return synchronized(favoriteContacts) { favoriteContacts.size > 1 }
    }

    /**
     * Toggles the contact: an absent contact is added using its first number, and a present one is
     * removed. Returns false when the limit blocks the change.
     */
    fun updateFavorites(item: FavoriteContactModelView): Boolean {
        return synchronized(favoriteContacts) { if (!favoriteContacts.containsKey(item.contact.id)) {
            addToFavorites(item, item.contact.numbers.first().number)
        } else {
            removeFromFavorites(item)
        } }
    }

    private fun addToFavorites(item: FavoriteContactModelView, number: String): Boolean {
        if (canAddToFavorites()) {
            favoriteContacts[item.contact.id] = item.contact
            favoriteNumbers[item.contact.id] = number
            // The maps are only sent to the repository; the visible list changes once the
            // favorites flow emits again and init's combine rebuilds it.
            reloadContacts()
            return true
        }
        return false
    }

    private fun removeFromFavorites(item: FavoriteContactModelView): Boolean {
        // The nested synchronized call is allowed because JVM monitors are reentrant; the last
        // remaining favorite cannot be removed.
        if (canRemoveFromFavorites()) {
            favoriteContacts.remove(item.contact.id)
            favoriteNumbers.remove(item.contact.id)
            reloadContacts()
            return true
        }
        return false
    }

    private fun reloadContacts() {
        contactRepository.setFavoriteContacts(getFavoriteContacts())
    }

    private fun getFavoriteContacts(): List<ContactItem> {
        // Rewrites each stored contact so only its chosen number is flagged; for example, numbers
        // 111 and 222 with 222 chosen become false and true.
        favoriteNumbers.forEach { (itemKey, itemValue) ->
            val contactNumbers = favoriteContacts[itemKey]!!.numbers.map {
                it.copy(isFavorite = (itemValue == it.number))
            }
            favoriteContacts[itemKey] = favoriteContacts[itemKey]!!.copy(numbers = contactNumbers)
        }
        return favoriteContacts.values.toList()
    }


    fun getLetters(): List<String> {
        return letters
    }

    /**
     * Returns the list position of the header whose category equals string, or -1 for blank input,
     * no match, or no list posted yet.
     */
    fun findHeaderPosition(string: String): Int {
        if (string.isBlank()) return -1
        return favoriteContactModelView.value?.indexOfFirst {
            (it is FavoriteContactHeaderModelView) && string == it.category
        } ?: -1
    }

    fun isFavoriteDialogNeeded(item: FavoriteContactModelView): Boolean {
        // A dialog is needed only for a contact with several numbers, and only when there is room
        // to add or the contact is already a favorite.
        return synchronized(favoriteContacts) { (canAddToFavorites() || favoriteNumbers.containsKey(item.contact.id)) && item.contact.numbers.size > 1 }
    }

    fun getFavoriteNumber(item: FavoriteContactModelView): PhoneNumber? {
        // Reads the flags carried in the item, which init set from favoriteNumbers.
        return item.contact.numbers.firstOrNull { it.isFavorite }
    }

    fun hasMultiplePhoneNumbers(item: FavoriteContactModelView) =
        item.contact.numbers.size > 1

}
