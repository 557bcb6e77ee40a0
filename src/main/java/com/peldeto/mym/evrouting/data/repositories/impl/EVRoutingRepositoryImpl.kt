/*
 * Implements EVRoutingRepository by forwarding each call to one of two injected sources.
 * Saved-destination and favorite operations go to the DB source, and route calculation goes to the
 * BO source. The class holds no state of its own and needs no call order. Every override is
 * suspend, but the DB source methods are plain functions called directly, so this class does no
 * thread switching.
 */
package com.peldeto.mym.evrouting.data.repositories.impl

import com.base.domain.entities.CalculateEVRouteResponse
import com.base.domain.entities.ResultEvent
import com.peldeto.mym.evrouting.data.datasources.BOEVRoutingDataSource
import com.peldeto.mym.evrouting.data.datasources.DBEVRoutingDataSource
import com.peldeto.mym.evrouting.domain.entities.SelectedDestination
import com.peldeto.mym.evrouting.domain.repositories.EVRoutingRepository

internal class EVRoutingRepositoryImpl(
        private val dbevRoutingDataSource: DBEVRoutingDataSource,
        private val boEVRoutingDataSource: BOEVRoutingDataSource
) : EVRoutingRepository {

    override suspend fun getLastSavedDestination(vin: String): SelectedDestination? {
        return dbevRoutingDataSource.getLastSavedDestination(vin)
    }

    override suspend fun insertDestination(destination: SelectedDestination) {
        dbevRoutingDataSource.insertDestination(destination)
    }

    override suspend fun clearSavedDestinations(vin: String) {
        dbevRoutingDataSource.clearSavedDestinations(vin)
    }

    /**
     * A null from the source becomes an empty list, so callers of this repository never get null
     * favorites.
     */
    override suspend fun getFavoriteDestinations(vin: String): List<SelectedDestination> {
        return dbevRoutingDataSource.getFavoriteDestinations(vin).orEmpty()
    }

    override suspend fun getFavoriteDestination(vin: String, placeId: String): SelectedDestination? {
        return dbevRoutingDataSource.getFavoriteDestination(vin, placeId)
    }

    override suspend fun deleteFavorite(vin: String, placeId: String) {
        // Returning the Unit result of deleteFavorite is the same as just calling it.
        return dbevRoutingDataSource.deleteFavorite(vin, placeId)
    }

    override suspend fun insertFavorite(favorite: SelectedDestination) {
        dbevRoutingDataSource.insertFavorite(favorite)
    }

    override suspend fun calculateEVRoute(
            vin: String,
            lcdv: String?,
            startArrivalPosition:String,
            currentCharge: Int,
            minChargeAtDestination: Int,
            traffic: Int,
            avoidTolls: Int,
            plugType: String,
            fullResponse: Int
    ): ResultEvent<CalculateEVRouteResponse> {
        // Arguments are passed by position. Several of them share the Int type (currentCharge,
        // minChargeAtDestination, traffic, avoidTolls, fullResponse), so reordering either
        // signature would silently swap values.
        return boEVRoutingDataSource.calculateEVRoute(vin, lcdv, startArrivalPosition, currentCharge,
                minChargeAtDestination, traffic, avoidTolls, plugType, fullResponse)
    }
}
