/*
 * Immutable pairing of a VIN with its GDPR flag.
 */
package com.obreno.mmx.foundation.tools

data class VinConfiguration(
    val vin: String,
    val gdpr: Boolean
)
