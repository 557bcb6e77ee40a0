/*
 * Describes a destination address as optional names and codes, from country down to street, unit
 * and postal number. Every field defaults to null, so any subset can be set by name.
 */
package com.obreno.pims.fcalongrangeremote.models

data class DestinationAddress(
    val countryName: String? = null,
    val countryCode: String? = null,
    val provinceName: String? = null,
    val provinceCode: String? = null,
    val cityName: String? = null,
    val cityCode: String? = null,
    val districtCountyName: String? = null,
    val districtCountyCode: String? = null,
    val houseNumber: String? = null,
    val streetName: String? = null,
    val secondUnitDesignator: String? = null,
    val streetCode: String? = null,
    val postalNumber: String? = null
)
