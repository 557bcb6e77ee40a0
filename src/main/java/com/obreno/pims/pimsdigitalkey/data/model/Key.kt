/*
 * Holds nine non-null string fields for one key, and as a data class its equality compares all
 * nine.
 */
package com.obreno.pims.pimsdigitalkey.data.model

data class Key(
    val created: String,
    val friendlyName: String,
    val id: String,
    val profile: String,
    val serialNumber: String,
    val slotId: String,
    val status: String,
    val type: String,
    val uid: String
)
