/*
 * Reads contacts from the Android contacts provider and keeps a stored list of favorite contacts
 * consistent with them. The init block and getContactsFlow both follow the READ_CONTACTS
 * permission flow. While it is granted, they run their work once at once and again on each
 * provider change signal from getContactsProviderUpdatesFlow. Favorites are kept in
 * ContactPreferences. On each signal, checkFavoriteContactChanges reloads every stored favorite by
 * id and writes the result back. Cursor rows become ContactItem through toContactItem.
 */
package com.lantera.amimobilemodule.repository

import android.Manifest
import android.content.ContentResolver
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lantera.amimobilemodule.basics_common.commons.extensions.registerObserver
import com.lantera.amimobilemodule.model.contact.ContactItem
import com.lantera.amimobilemodule.model.contact.NumberType
import com.lantera.amimobilemodule.model.contact.PhoneNumber
import com.lantera.amimobilemodule.persistence.ContactPreferences
import com.lantera.amimobilemodule.repository.helper.ContactsCursorHelper
import com.lantera.amimobilemodule.repository.helper.RawContact
import com.lantera.amimobilemodule.repository.helper.RawPhoneNumber
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

/**
 * defaultDispatcher runs the favorite-refresh lookups away from the caller's thread, and tests can
 * replace it.
 */
class ContactRepository(
    private val contentResolver: ContentResolver,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * Both dependencies are resolved lazily from Koin on first access, which the init block
     * triggers during construction.
     */
    private val permissionHandler: PermissionHandler by KoinJavaComponent.inject<PermissionHandler>(PermissionHandler::class.java)
    private val preferences: ContactPreferences by KoinJavaComponent.inject<ContactPreferences>(ContactPreferences::class.java)

    /**
     * The collection runs in the process lifecycle scope, not a scope owned by this instance.
     * flatMapLatest cancels the provider observation whenever the permission flow emits again.
     */
    init {
        // Keeps the stored favorite contacts in sync with the contacts provider while the permission is granted.
        permissionHandler.isPermissionEnabledFlow(PERMISSION)
            .flatMapLatest { isEnabled ->
                if (isEnabled) {
                    getContactsProviderUpdatesFlow().transform {
                        val favoriteContacts = preferences.getFavoriteContacts()
                        val refreshedFavoriteContacts = checkFavoriteContactChanges(favoriteContacts)
                        // The refreshed list replaces the stored one, so favorites that were
                        // dropped below are removed from preferences too.
                        setFavoriteContacts(refreshedFavoriteContacts)
                        emit(Unit)
                    }
                } else emptyFlow()
            }.launchIn(ProcessLifecycleOwner.get().lifecycleScope)
    }

    /**
     * Emits an empty list while permission is off. distinctUntilChanged stops repeat emissions
     * when a provider change leaves the mapped list equal to the previous one.
     */
    fun getContactsFlow(): Flow<List<ContactItem>> = permissionHandler
        .isPermissionEnabledFlow(PERMISSION)
        .flatMapLatest { isEnabled ->
            if (isEnabled) {
                getContactsProviderUpdatesFlow().transform {
                    val contacts = ContactsCursorHelper.getContacts(contentResolver)
                    emit(contacts.map { rawContact -> rawContact.toContactItem() })
                }
            } else flowOf(emptyList())
        }.distinctUntilChanged()

    fun getFavoritesContactsFlow(): Flow<List<ContactItem>> = preferences.getFavoritesContactsStateFlow()

    fun setFavoriteContacts(contacts: List<ContactItem>) {
        preferences.setFavoriteContacts(contacts)
    }

    fun hasFavoriteContacts(): Boolean = preferences.getFavoriteContacts().isNotEmpty()

    /**
     * The leading flowOf(true) makes collectors load at once instead of waiting for the first
     * change on the Data URI.
     */
    private fun getContactsProviderUpdatesFlow(): Flow<Boolean> {
        return merge(
            flowOf(true),
            contentResolver.registerObserver(ContactsContract.Data.CONTENT_URI) { true }
        )
    }

    // Drops favorites that no longer exist and re-marks the favorite number on the current contact data.
    private suspend fun checkFavoriteContactChanges(favoriteContacts: List<ContactItem>): List<ContactItem> =
        withContext(defaultDispatcher) {
            // A favorite is dropped if its contact no longer exists, if no number is flagged as
            // favorite, or if its favorite number is gone from the current data.
            favoriteContacts.mapNotNull { favoriteContact ->
                val latestFavoriteContact = findContactById(favoriteContact.id) ?: return@mapNotNull null

                // A contact with a single number uses that number even when it is not flagged.
                // Otherwise the first flagged number is taken.
                val favoritePhoneNumber: PhoneNumber =
                    if (favoriteContact.numbers.size == 1) favoriteContact.numbers.first()
                    else favoriteContact.numbers.firstOrNull { phoneNumber -> phoneNumber.isFavorite }
                        ?: return@mapNotNull null

                // PhoneNumberUtils.compare matches numbers that differ only in formatting, not
                // just exact strings.
                val favoritePhoneNumberIndex = latestFavoriteContact.numbers.indexOfFirst { phoneNumber ->
                    PhoneNumberUtils.compare(phoneNumber.number, favoritePhoneNumber.number)
                }
                if (favoritePhoneNumberIndex == -1) return@mapNotNull null

                // Exactly one number is flagged. For example, with current numbers [A, B, C] and a
                // match at index 1, the flags become false, true, false.
                latestFavoriteContact.copy(
                    numbers = latestFavoriteContact.numbers.mapIndexed { index, phoneNumber ->
                        phoneNumber.copy(isFavorite = index == favoritePhoneNumberIndex)
                    }
                )
            }
        }

    private suspend fun findContactById(id: Long): ContactItem? = withContext(defaultDispatcher) {
        // Returning null here makes checkFavoriteContactChanges drop that favorite.
        if (!permissionHandler.isGranted(PERMISSION)) return@withContext null
        ContactsCursorHelper.findContactById(contentResolver, id)?.toContactItem()
    }

    /**
     * The !! operators throw if a raw row has no id or name. Any raw type other than home, mobile
     * or work maps to OTHER.
     */
    private fun RawContact.toContactItem(): ContactItem = ContactItem(
        id = id!!,
        name = name!!,
        photoUri = photoUri,
        numbers = getPhoneNumbers().map { phoneNumber ->
            PhoneNumber(
                type = when (phoneNumber.type) {
                    RawPhoneNumber.Type.HOME -> NumberType.HOME
                    RawPhoneNumber.Type.MOBILE -> NumberType.MOBILE
                    RawPhoneNumber.Type.WORK -> NumberType.WORK
                    else -> NumberType.OTHER
                },
                number = phoneNumber.number
            )
        }
    )

    companion object {
        private const val PERMISSION = Manifest.permission.READ_CONTACTS

        // Orders by name, ignoring case. Names that are equal apart from case compare as 0.
        val DEFAULT_COMPARATOR = Comparator<ContactItem> { item1, item2 ->
            String.CASE_INSENSITIVE_ORDER.compare(item1.name, item2.name)
        }

        // The when has no else branch, so a new NumberType constant needs its own label branch
        // here.
        fun getNumberTypeLabel(numberType: NumberType) = when (numberType) {
            NumberType.MOBILE -> LabelManager.getLabel("PP_06")
            NumberType.WORK -> LabelManager.getLabel("PP_07")
            NumberType.HOME -> LabelManager.getLabel("PP_08")
            NumberType.OTHER -> LabelManager.getLabel("PP_09")
        }
    }
}
