/*
 * Loads the current favorite contacts once, lets the user reorder them and saves the new order.
 * init reads the first value of the repository's favorites flow on IO and sets it on the main
 * thread. updatePosition swaps entries in that same list, and save passes the list to the
 * repository. Both return early while nothing has loaded.
 */
package com.lantera.amimobilemodule.viewmodel.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lantera.amimobilemodule.model.contact.ContactItem
import com.lantera.amimobilemodule.repository.ContactRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEvent
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEventHandler

import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.java.KoinJavaComponent

class PhoneSettingsViewModel : ViewModel() {
    private val contactRepository by KoinJavaComponent.inject<ContactRepository>(ContactRepository::class.java)

    private var errorHandler = ErrorEventHandler()
    val errorSharedFlow: Flow<ErrorEvent> = errorHandler.errorSharedFlow

    private val _favoriteContacts = MutableLiveData<List<ContactItem>>()
    val favoriteContactModelView: LiveData<List<ContactItem>>
        get() = _favoriteContacts

    init {
        viewModelScope.launch(Dispatchers.IO + errorHandler.coroutineExceptionHandler) {
            // Only the first emission is taken, so later changes to the favorites are not
            // reflected here.
            val contacts = contactRepository.getFavoritesContactsFlow().first()
            withContext(Dispatchers.Main) {
                _favoriteContacts.value = contacts
            }
        }
    }

    fun updatePosition(from: Int, to: Int) {
        val list = _favoriteContacts.value ?: return
        // Swaps within the list the LiveData already holds without setting a new value, so
        // observers are not notified. Example: swapping 0 and 2 in [A, B, C] gives [C, B, A],
        // which save then sends.
        Collections.swap(list as MutableList<ContactItem>, from, to)
    }

    fun save() {
        val list = _favoriteContacts.value ?: return
        contactRepository.setFavoriteContacts(list)
    }
}
