/*
 * Stores a favorite contact list as Moshi JSON in SharedPreferenceManager's preferences and
 * mirrors it in a StateFlow seeded from storage at construction. setFavoriteContacts writes the
 * JSON, then emits the list, so collectors see only changes made through this instance.
 */
package com.lantera.amimobilemodule.persistence

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.lantera.amimobilemodule.basics_common.commons.manager.SharedPreferenceManager
import com.lantera.amimobilemodule.model.contact.ContactItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ContactPreferences(context: Context, private val commit: Boolean = false) {

    private val moshi by lazy { Moshi.Builder().build() }
    /**
     * Must stay above _favoritesContactFlow, whose initializer reads it through
     * getFavoriteContacts during construction.
     */
    private val type =
        Types.newParameterizedType(MutableList::class.java, ContactItem::class.java)

    /* SharedPreferences */

    private val preferences: SharedPreferences by lazy { SharedPreferenceManager.get(context) }

    /* Flow */

    private val _favoritesContactFlow = MutableStateFlow<List<ContactItem>>(getFavoriteContacts())

    fun setFavoriteContacts(list: List<ContactItem>) {
        val editor = preferences.edit()
        val result: Result<String> = runCatching { moshi.adapter<List<ContactItem>>(type).toJson(list) }
        // If serialization fails, null is stored, which removes the key, so later reads return an
        // empty list.
        editor.putString(CONTACTS, result.getOrNull())
        // commit writes synchronously, while apply returns at once and writes in the background.
        if (commit) editor.commit() else editor.apply()
        _favoritesContactFlow.tryEmit(list)
    }

    fun getFavoriteContacts(): MutableList<ContactItem> {
        val jsonContacts = preferences.getString(CONTACTS, "")
        // A missing key yields "", which Moshi cannot parse, so the fallback empty list is
        // returned.
        return runCatching {
            moshi.adapter<MutableList<ContactItem>>(type).fromJson(jsonContacts)
        }.getOrElse { mutableListOf<ContactItem>() }!!
    }

    fun getFavoritesContactsStateFlow(): StateFlow<List<ContactItem>> = _favoritesContactFlow

    companion object {
        const val CONTACTS = "contacts"
    }
}
