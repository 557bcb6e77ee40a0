/*
 * Forwards map lookups: geocoding goes to the map repository, and address formatting to the unit
 * service repository.
 */
package com.base.domain.usecases

import com.base.domain.entities.AddressGeocoder
import com.base.domain.repository.MapRepository
import com.base.domain.repository.UnitServiceRepository

/**
 * Addresses of map positions, written as the user's country writes them.
 */
class MapUseCase(
    private val mapRepository: MapRepository,
    private val unitServiceRepository: UnitServiceRepository
) {
    /**
     * Latitude and longitude are passed as they are, with no range check here.
     */
    fun getLocationAddress(latitude: Double, longitude: Double): AddressGeocoder =
        mapRepository.getLocationAddress(latitude, longitude)

    /**
     * Any part may be null, and every part is passed unchanged.
     */
    fun getLocalizedAddress(countryCode: String?, street: String?, zipCode: String?, city: String?, state: String?): String =
        unitServiceRepository.getLocalizedAddress(countryCode, street, zipCode, city, state)
}
