/*
 * Declares suspending lookups of trips, alerts and trip positions for a vehicle given by vin, each
 * returning its list wrapped in ResultEvent.
 */
package com.base.data.datasources.boModels

import com.base.domain.entities.AlertBOMYM
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripPositionBOMyM
import java.util.Date

interface BOBTATripsDataSource {
    /**
     * The trip window runs from fromTimestamp to toTimeStamp.
     */
    suspend fun getBTATripsByDate(
            vin: String,
            fromTimestamp: Date,
            toTimeStamp: Date
    ): ResultEvent<List<TripBOMyM>>


    suspend fun getBTAAlerts(vin: String): ResultEvent<List<AlertBOMYM>>


    suspend fun getBTATripPositions(vin: String, tripId: Long): ResultEvent<List<TripPositionBOMyM>>

}
