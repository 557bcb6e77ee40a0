/*
 * Computes a StatsResult for each requested StatTypeData over a trip range. It also keeps a period
 * shift between calls: incrementPeriod, decrementPeriod and reset change it, and getShiftPeriod
 * reads it as an Int.
 */
package com.base.domain.repository

import com.base.domain.entities.StatTypeData
import com.base.domain.entities.TripBOMyM
import com.peldeto.mym.stats.StatsResult

interface StatisticsHelperRepository {
    suspend fun getStats(
        type: List<StatTypeData>?,
        oldestTrip: TripBOMyM?,
        lastTrip: TripBOMyM?
    ): Map<StatTypeData, StatsResult>?

    suspend fun getStatsOverPeriod(
        type: List<StatTypeData>?,
        oldestTrip: TripBOMyM?,
        lastTrip: TripBOMyM?
    ): Map<StatTypeData, StatsResult>?

    fun getShiftPeriod(): Int
    fun hasStatsPrevious(oldestTrip: TripBOMyM?): Boolean
    fun hasStatsNext(): Boolean
    fun incrementPeriod()
    fun decrementPeriod()
    fun reset()
}
