/*
 * Bundles pairingPasswordUrl, password and vehicleid as three non-null strings, compared by value.
 */
package com.obreno.pims.pimsdigitalkey.data.model

data class PairingInfo(
    val pairingPasswordUrl: String,
    val password: String,
    val vehicleid: String
)
