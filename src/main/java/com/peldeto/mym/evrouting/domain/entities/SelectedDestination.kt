/*
 * Holds one chosen destination: a point of interest with required coordinates, an optional
 * user-saved place with its own coordinates defaulting to 0.0, a favorite flag, charging and
 * routing options, and save metadata.
 */
package com.peldeto.mym.evrouting.domain.entities

/**
 * Only constructor fields count in equals, hashCode and copy; plugTypeList is parsed once from
 * plugTypesSelected at construction, so reassigning that string later leaves the list unchanged.
 */
data class SelectedDestination (

    // POI
    var placeId: String? = null,
    var longitude: Double,
    var latitude: Double,
    var placeName: String? = null,
    var address: String? = null,

    // User saved place
    var userPlaceId: String? = null,
    var userLongitude: Double = 0.0,
    var userLatitude: Double = 0.0,
    var userPlaceName: String? = null,
    var userAddress: String? = null,

    var isFavorite: Boolean = false,

    // Navigation & charging
    var plugTypesSelected: String? = null,
    var currentChargePercent: Int = 0,
    var minChargeAtDestPercent: Int = 0,
    var avoidTolls: Boolean = false,
    var traffic: Boolean = false,

    // other parameters
    var timeSavedAt: String = "",
    var vin: String = "",
    var uid: Int = 0
) {
    // Plug types as a list of plug types
    val plugTypeList = stringToPlugList(plugTypesSelected)

}
