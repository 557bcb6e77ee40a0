package com.lantera.amimobilemodule.model.contact

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A contact of the phone book, with its numbers. Kept in the preferences as JSON for the
 * favorite contacts, and passed to screens in their arguments.
 */
@Parcelize
data class ContactItem(
    val id: Long,
    val name: String,
    val photoUri: String? = null,
    val numbers: List<PhoneNumber> = emptyList(),
) : Parcelable

/**
 * One number of a contact; [isFavorite] marks the number the favorite contact is called on.
 */
@Parcelize
data class PhoneNumber(
    val type: NumberType,
    val number: String,
    val isFavorite: Boolean = false,
) : Parcelable

/** Kinds of phone numbers the module tells apart. */
enum class NumberType {
    HOME,
    MOBILE,
    WORK,
    OTHER,
}
