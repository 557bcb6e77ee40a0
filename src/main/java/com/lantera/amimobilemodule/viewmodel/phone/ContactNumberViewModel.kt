package com.lantera.amimobilemodule.viewmodel.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.lantera.amimobilemodule.model.contact.ContactItem
import com.lantera.amimobilemodule.repository.ContactRepository
import kotlinx.coroutines.flow.map
import org.koin.java.KoinJavaComponent

/**
 * Numbers of one contact, the favorite one marked: tapping a heart makes that number the
 * favorite, or makes the contact a favorite with it; the favorite number again removes the
 * contact from the favorites. Between one and [MAX_FAVORITES] favorites are kept.
 */
class ContactNumberViewModel(private val contactItem: ContactItem) : ViewModel() {

    companion object {
        private const val MAX_FAVORITES = 5

        fun factory(contactItem: ContactItem): ViewModelProvider.Factory = viewModelFactory {
            initializer { ContactNumberViewModel(contactItem) }
        }
    }

    private val contactRepository: ContactRepository by KoinJavaComponent.inject(ContactRepository::class.java)

    /** The favorites as last emitted while [contact] is observed. */
    private var favorites: List<ContactItem> = emptyList()

    /** The contact with its numbers, the favorite one flagged as the favorites say. */
    val contact: LiveData<ContactItem> = contactRepository.getFavoritesContactsFlow()
        .map { favoriteList ->
            favorites = favoriteList
            val favoriteNumber = favoriteList.firstOrNull { it.id == contactItem.id }
                ?.numbers?.firstOrNull { it.isFavorite }?.number
            contactItem.copy(numbers = contactItem.numbers.map { it.copy(isFavorite = it.number == favoriteNumber) })
        }
        .asLiveData()

    val canRemoveFromFavorites: Boolean
        get() = favorites.size > 1

    /**
     * @return false when refused: the favorites are full, or the last favorite would be removed
     */
    fun updateFavoritePhoneNumber(number: String): Boolean {
        val current = favorites
        val existing = current.firstOrNull { it.id == contactItem.id }
        val isFavoriteNumber = existing?.numbers?.any { it.isFavorite && it.number == number } == true
        val updated = when {
            isFavoriteNumber -> {
                if (!canRemoveFromFavorites) return false
                current.filterNot { it.id == contactItem.id }
            }
            existing != null -> current.map { if (it.id == contactItem.id) withFavorite(number) else it }
            else -> {
                if (current.size >= MAX_FAVORITES) return false
                current + withFavorite(number)
            }
        }
        contactRepository.setFavoriteContacts(updated)
        return true
    }

    private fun withFavorite(number: String): ContactItem =
        contactItem.copy(numbers = contactItem.numbers.map { it.copy(isFavorite = it.number == number) })
}
