/*
 * Reads and saves the car's locations as LocationBO, with nullable reads, and fetches the
 * real-time position as a Position inside a ResultEvent.
 */
package com.base.data.datasources

import com.base.domain.entities.ResultEvent
import com.peldeto.carprotocol.bta.rest.mapping.Position
import com.peldeto.carprotocol.bta.service.LocationBO

interface BTALocationDataSource {
    suspend fun getLastLocationFromDB(): LocationBO?
    suspend fun saveOrUpdateLocation(location: LocationBO, carStatus: Int): Boolean
    suspend fun getEndPositionOfLastTrip(): LocationBO?
    suspend fun saveLocalisation(locationBO: LocationBO)
    suspend fun getDestination(): LocationBO?
    suspend fun getRealTimePosition(): ResultEvent<Position>
}

