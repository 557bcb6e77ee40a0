/*
 * Declares the EV routing contract: one call computes a route from vehicle and charge parameters,
 * and the rest store the last chosen destination and a per-vehicle favorites list keyed by VIN and
 * place id.
 */
package com.peldeto.mym.evrouting.domain.repositories

import com.base.domain.entities.CalculateEVRouteResponse
import com.base.domain.entities.ResultEvent
import com.peldeto.mym.evrouting.domain.entities.SelectedDestination

interface EVRoutingRepository {

    /**
     * The flags traffic, avoidTolls and fullResponse travel as Int, startArrivalPosition is one
     * encoded string, and plugType is a comma-joined list, as CalculateEVRouteUseCase builds them.
     */
    suspend fun calculateEVRoute(
        vin: String,
        lcdv: String?,
        startArrivalPosition: String,
        currentCharge: Int,
        minChargeAtDestination: Int,
        traffic: Int,
        avoidTolls: Int,
        plugType: String,
        fullResponse: Int
    ): ResultEvent<CalculateEVRouteResponse>

    suspend fun clearSavedDestinations(vin: String)
    suspend fun insertDestination(destination: SelectedDestination)
    suspend fun insertFavorite(favorite: SelectedDestination)
    suspend fun getLastSavedDestination(vin: String): SelectedDestination?
    suspend fun getFavoriteDestinations(vin: String): List<SelectedDestination>
    suspend fun getFavoriteDestination(vin: String, placeId: String): SelectedDestination?
    suspend fun deleteFavorite(vin: String, placeId: String)

}
