/*
 * Pairs the vin string with a list of Key values; neither may be null.
 */
package com.obreno.pims.pimsdigitalkey.data.model

data class DigitalKeyResponse(
    val keyList: List<Key>,
    val vin: String
)
