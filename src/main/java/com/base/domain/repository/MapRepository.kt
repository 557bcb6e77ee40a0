/*
 * Declares map helpers: a geocoding request to the Google Maps API, reverse lookup of an address
 * or country from coordinates, distance between two Location objects in metres, and a coordinate
 * check.
 */
package com.base.domain.repository

import android.location.Address
import android.location.Location
import com.base.domain.entities.AddressGeocoder
import com.base.utils.Result
import com.peldeto.bouser.mym.maps.GeoCodeResponse

interface MapRepository {

    suspend fun getGeoCodeDataFromGoogleMapApi(address: String): Result<GeoCodeResponse>

    fun getLocationAddress(latitude: Double, longitude: Double): AddressGeocoder

    suspend fun getCountryFromCoordinates(latitude: Double, longitude: Double): Address?

    fun distanceBetweenLocationsInMeters(locationModel1: Location, locationModel2: Location): Float

    /**
     * Takes Float coordinates, while the lookups above take Double, so callers convert before
     * validating.
     */
    fun isValidCoordinates(latitude: Float, longitude: Float): Boolean;
}
