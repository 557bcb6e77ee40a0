/*
 * Flattens a Gigya profile into an insertion-ordered map. The map always includes uid, and when
 * the profile is non-null it also holds the name, country, locale, email and phone numbers.
 */
package com.obreno.pims.fcabasicauthentication.extensions

import com.gigya.android.sdk.account.models.Phone
import com.gigya.android.sdk.account.models.Profile

fun Profile?.asMap(uid: String?): Map<String, Any?> {
    val map = LinkedHashMap<String, Any?>()
    map["uid"] = uid
    this?.let {
        map["firstName"] = it.firstName
        map["lastName"] = it.lastName
        map["country"] = it.country
        map["locale"] = it.locale
        map["email"] = it.email
        val phones = it.phones.asNumbers()
        map["phones"] = phones?.filterNotNull()
    }
    return map
}

private fun List<Phone>?.asNumbers(): List<String?>? {
    // A single phone is kept whatever its type unless its number is blank. With several phones,
    // only MOBILE numbers (case-insensitive) are kept, and if none match the result is null.
    return when {
        isNullOrEmpty() -> null
        this.size == 1 -> listOf(this.first().number?.takeIf { it.isNotBlank() })
        else ->  this.filter { it.type.equals("MOBILE", true) }.map { it.number }.takeIf { it.isNotEmpty() }
    }
}
