/*
 * Collects one contact's id, name, photo URI and phone numbers, keeping each distinct number once
 * and returning the numbers ordered by type.
 */
package com.lantera.amimobilemodule.repository.helper

import android.telephony.PhoneNumberUtils

/**
 * Basic contact data
 */
internal class RawContact {

    var id: Long? = null

    var name: String? = null

    var photoUri: String? = null

    private val phoneNumbers: MutableList<RawPhoneNumber> = mutableListOf()

    fun addPhoneNumber(phoneNumber: RawPhoneNumber) {
        // When a number matches one already kept, the new one is dropped, so the type seen first
        // for that number wins.
        phoneNumbers.firstOrNull {
            PhoneNumberUtils.compare(phoneNumber.number, it.number)
        } ?: phoneNumbers.add(phoneNumber)
    }

    fun getPhoneNumbers(): List<RawPhoneNumber> = phoneNumbers.apply {
        // Sorts the kept list in place and returns it. The sort is stable: HOME, MOBILE and WORK
        // come first, then all other types.
        sortBy {
            when (it.type) {
                RawPhoneNumber.Type.HOME -> 0
                RawPhoneNumber.Type.MOBILE -> 1
                RawPhoneNumber.Type.WORK -> 2
                else -> 3
            }
        }
    }
}
