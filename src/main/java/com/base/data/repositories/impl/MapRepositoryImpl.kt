/*
 * Answers geocoding, coordinate-validity and distance queries for the domain by forwarding every
 * call to MapUtils and returning its result unchanged, with no state of its own.
 */
package com.base.data.repositories.impl

import android.location.Address
import android.location.Location
import com.base.domain.entities.AddressGeocoder
import com.base.domain.repository.MapRepository
import com.base.utils.MapUtils
import com.base.utils.Result
import com.peldeto.bouser.mym.maps.GeoCodeResponse

/**
 * Implementation of MapRepository
 * 
 * Delegates to MapUtils
 */
class MapRepositoryImpl(
    private val mapUtils: MapUtils
) : MapRepository {
    
    override fun getLocationAddress(latitude: Double, longitude: Double): AddressGeocoder {
        return mapUtils.findAddressFromLocation(latitude, longitude)
    }
    
    /**
     * Takes Float coordinates while the address and country lookups take Double; values are passed
     * on without conversion.
     */
    override fun isValidCoordinates(latitude: Float, longitude: Float): Boolean {
        return mapUtils.isValidCoordinates(latitude, longitude)
    }
    
    override fun distanceBetweenLocationsInMeters(location1: Location, location2: Location): Float {
        return mapUtils.distanceBetweenLocationsInMeters(location1, location2)
    }
    
    /**
     * A null Address from MapUtils reaches callers as is, so they must handle the no-result case.
     */
    override suspend fun getCountryFromCoordinates(latitude: Double, longitude: Double): Address? {
        return mapUtils.getCountryFromCoordinates(latitude, longitude)
    }
    
    /**
     * The address text goes to MapUtils as given, and success or failure arrives inside the Result
     * it builds.
     */
    override suspend fun getGeoCodeDataFromGoogleMapApi(address: String): Result<GeoCodeResponse> {
        return mapUtils.getGeoCodeDataFromGoogleMapApi(address)
    }
}
