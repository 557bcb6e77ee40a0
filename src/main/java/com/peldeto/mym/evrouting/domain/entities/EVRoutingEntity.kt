/*
 * Defines the saved-destination table name and converters that build SelectedDestination from a
 * Places Place or an Android Location. It also splits a stored SelectedDestination into its user
 * half and its destination half. Plug lists are stored as one colon-separated string of enum names
 * and parsed back by name.
 */
package com.peldeto.mym.evrouting.domain.entities

import android.location.Location
import com.google.android.libraries.places.api.model.Place

const val TABLE_SAVED_DESTINATION = "ev_routing_saved_destination_table"

internal fun Place.toSelectedDestination() = SelectedDestination(
        placeId = this.id,
        longitude = this.location?.longitude ?: 0.0,
        latitude = this.location?.latitude ?: 0.0,
        placeName = this.displayName,
        address = this.formattedAddress
)

internal fun Location.toSelectedDestination(address: String? = null) = SelectedDestination(
        placeId = null,
        longitude = this.longitude,
        latitude = this.latitude,
        placeName = null,
        address = address
)

/**
 * The user* fields become the main fields, so the result describes the user's position.
 */
internal fun SelectedDestination.toUserLocation() = SelectedDestination(
        placeId = this.userPlaceId,
        longitude = this.userLongitude,
        latitude = this.userLatitude,
        placeName = this.userPlaceName,
        address = this.userAddress
)

internal fun SelectedDestination.toDestinationLocation() = SelectedDestination(
        placeId = this.placeId,
        longitude = this.longitude,
        latitude = this.latitude,
        placeName = this.placeName,
        address = this.address
)

internal fun plugListToString(value: List<PlugType>): String? {
    // An empty list gives null, not an empty string; for example, [IEC_62196_TYPE_2_OUTLET,
    // COMBO_TO_IEC_62196_TYPE_2_BASE] gives
    // "IEC_62196_TYPE_2_OUTLET:COMBO_TO_IEC_62196_TYPE_2_BASE".
    return if (value.isEmpty()) null else value.joinToString(separator = ":")
}

// Unknown plug names in the stored string are skipped
internal fun stringToPlugList(value: String?): List<PlugType> {
    value?.let {
        // Null input gives an empty list, so an empty list written by plugListToString reads back
        // as empty.
        return value.split(":").mapNotNull { item -> enumValues<PlugType>().find { it.name == item } }
    } ?: kotlin.run {
        return emptyList()
    }
}
