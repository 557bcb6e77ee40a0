/*
 * Holds a trip destination address as separate text parts, each defaulting to empty.
 */
package com.base.domain.entities

data class ImportTripDestination(
    val street: String = "",
    val streetNumber: String = "",
    val intersection: String = "",
    val city: String = "",
    val postalCode: String = "",
    val country: String = ""
)
