/*
 * Declares vehicle location storage and lookup. Locations are saved per LocationBO and read back
 * by VIN, as the last BTA location, or as the end of the last trip; a real-time BTA position is
 * returned as a ResultEvent.
 */
package com.base.domain.repository

import com.base.domain.entities.ResultEvent
import com.peldeto.carprotocol.bta.rest.mapping.Position
import com.peldeto.carprotocol.bta.service.LocationBO

interface LocationRepository {
    /**
     * carStatus defaults to 0 when a caller passes only the location.
     */
    suspend fun saveOrUpdateLocation(locationModel: LocationBO, carStatus: Int = 0): Boolean
    suspend fun getSavedLocation(vin: String): LocationBO?
    /**
     * May return null, as getSavedLocation may.
     */
    suspend fun getBTALastLocationFromDB(): LocationBO?

    suspend fun getBTARealTimePosition(): ResultEvent<Position>
    suspend fun getEndPositionOfLastTrip(): LocationBO?

    suspend fun deleteLocation(vin: String)
}
