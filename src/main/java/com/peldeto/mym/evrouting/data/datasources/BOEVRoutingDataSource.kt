/*
 * Declares one suspend call that takes a VIN, a start/arrival position string, charge levels, Int
 * option values and a plug type, and returns the calculated EV route wrapped in ResultEvent.
 */
package com.peldeto.mym.evrouting.data.datasources

import com.base.domain.entities.CalculateEVRouteResponse
import com.base.domain.entities.ResultEvent

internal interface BOEVRoutingDataSource {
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
}
