package com.base.framework.datasources.impl.pims.models

import com.google.gson.annotations.SerializedName

/**
 * One end of a PIMS trip (its start, end or destination). date is the RFC 3339 text PIMS sends
 * ("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"); geoPositionKm is the mileage there.
 */
data class TnDPosition(
    val date: String? = null,
    @SerializedName("mileage")
    val geoPositionKm: Float? = null,
    val quality: Int? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val altitude: Double? = null,
    @SerializedName("street")
    val cityLabel: String? = null,
    @SerializedName("city")
    val boroughLabel: String? = null,
    @SerializedName("country")
    val countryLabel: String? = null,
    @SerializedName("postalCode")
    val countryCode: String? = null,
    @SerializedName("streetNumber")
    val featuresLabel: String? = null
) {
    /**
     * "14 Place Georges Pompidou, 78300 Poissy, France": the parts PIMS knows, in that order.
     */
    fun toAddress(): String? {
        val street = listOfNotNull(featuresLabel, cityLabel).filter { it.isNotBlank() }.joinToString(" ")
        val town = listOfNotNull(countryCode, boroughLabel).filter { it.isNotBlank() }.joinToString(" ")
        return listOf(street, town, countryLabel.orEmpty()).filter { it.isNotBlank() }
            .joinToString(", ").ifEmpty { null }
    }
}
