package com.lantera.amimobilemodule.repository.helper

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Data
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Contacts cursor helper
 */
internal object ContactsCursorHelper {

    /**
     * Case-insensitive sort, so "alice" is placed before "Bob" rather than after every upper-case
     * name.
     */
    private const val SORT_BY_NAME_ASC_IGNORE_CASE = "${Data.DISPLAY_NAME} COLLATE NOCASE ASC"
    val URI : Uri = Data.CONTENT_URI
    /**
     * Every column the getters below read must be listed here, since getColumnIndexOrThrow throws
     * IllegalArgumentException for a column missing from the cursor.
     */
    val PROJECTION = arrayOf(
        "contact_id",
        Data.MIMETYPE,
        Data.DISPLAY_NAME,
        Phone.NUMBER,
        Phone.TYPE,
        ContactsContract.CommonDataKinds.Contactables.PHOTO_URI
    )

    internal fun getContactId(cursor: Cursor): Long =
        cursor.getLong(cursor.getColumnIndexOrThrow("contact_id"))

    internal fun getDisplayName(cursor: Cursor) : String? =
        cursor.getString(cursor.getColumnIndexOrThrow(Data.DISPLAY_NAME))

    internal fun getPhotoUri(cursor: Cursor) : String? =
        cursor.getString(
            cursor.getColumnIndexOrThrow(
                ContactsContract.CommonDataKinds.Contactables.PHOTO_URI
            )
        )

    internal fun getPhoneNumber(cursor: Cursor) : RawPhoneNumber? {
        // A row with no number gives null, so it adds no phone to the contact.
        val phone = cursor.getString(cursor.getColumnIndexOrThrow(Phone.NUMBER)) ?: return null
        // Codes outside 0–20 become UNKNOWN.
        val type = cursor.getInt(cursor.getColumnIndexOrThrow(Phone.TYPE))
        return RawPhoneNumber(
            phone,
            RawPhoneNumber.Type.from(type)
        )
    }

    internal fun getMimeType(cursor: Cursor) : String? =
        cursor.getString(cursor.getColumnIndexOrThrow(Data.MIMETYPE))

    /**
     * Gets all the contact's from the device and returns the contacts as a Contact object list
     *
     * @param contentResolver Content Resolver to ContactsProvider
     * @return List of contacts
     */
    suspend fun getContacts(contentResolver: ContentResolver): List<RawContact> =
        query(contentResolver, "${Data.HAS_PHONE_NUMBER} != 0", sortOrder = SORT_BY_NAME_ASC_IGNORE_CASE)

    /**
     * Finds a contact by id
     *
     * @param contentResolver Content Resolver to ContactsProvider
     * @param id Unique id for contact
     * @return A contact with an id that equals to the given id or null if no contact has an id like
     *  that
     */
    suspend fun findContactById(contentResolver: ContentResolver, id: Long): RawContact? {
        val selectionArgs: Array<String> = arrayOf(id.toString())
        // The id is bound as an argument rather than pasted into the selection text.
        val selection = "${Data.HAS_PHONE_NUMBER} != 0 AND ${Data.CONTACT_ID} = ?"
        return query(
            contentResolver, selection,
            selectionArgs, SORT_BY_NAME_ASC_IGNORE_CASE
        ).firstOrNull()
    }

    /**
     * Queries the contacts data on the IO dispatcher and groups the rows by contact id
     *
     * @param contentResolver Content Resolver to ContactsProvider
     * @return List of contacts
     */
    private suspend fun query(contentResolver: ContentResolver,
                              selection: String,
                              selectionArgs: Array<String>? = null,
                              sortOrder: String): List<RawContact> =
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                val contacts = mutableMapOf<Long, RawContact>()

                // The query can return null, and then the result is an empty list.
                val records = contentResolver.query(
                    URI,
                    PROJECTION, selection, selectionArgs, sortOrder
                )

                records?.use { cursor ->
                    while (cursor.moveToNext() && isActive) {
                        val contactId = getContactId(cursor)

                        // The Data table holds one row per data item, so one contact spans several
                        // rows. This map merges them by contact id, and each row rewrites the same
                        // contact-level name and photo.
                        val currentContact: RawContact = contacts[contactId] ?: RawContact().also { contacts[contactId] = it }

                        currentContact.id = contactId

                        currentContact.name = getDisplayName(cursor)

                        currentContact.photoUri = getPhotoUri(cursor)

                        // Phone.NUMBER shares its column with other data kinds, so only phone rows
                        // are read as numbers.
                        if (getMimeType(cursor) ==
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                        ) {
                            val phoneNumber = getPhoneNumber(cursor)
                            phoneNumber?.let {
                                currentContact.addPhoneNumber(it)
                            }
                        }
                    }
                }

                // mutableMapOf keeps insertion order, so contacts come out in the display-name
                // order of their first row.
                continuation.resume(contacts.values.toList()) {
                    records?.close()
                }
            }
        }

}
