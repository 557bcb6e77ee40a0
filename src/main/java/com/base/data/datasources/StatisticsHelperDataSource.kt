/*
 * The period moved by incrementPeriod, decrementPeriod and reset is state kept by the
 * implementation, since none takes an argument, and getShiftPeriod reads it. Both suspend stats
 * getters take only nullable inputs and may return null.
 */
package com.base.data.datasources

import com.base.domain.entities.StatTypeData
import com.base.domain.entities.TripBOMyM
import com.peldeto.mym.stats.StatsResult

interface StatisticsHelperDataSource {
    fun incrementPeriod()
    fun decrementPeriod()
    fun reset()

    suspend fun getStatsOverPeriod(
        type: List<StatTypeData>?,
        oldestTrip: TripBOMyM?,
        lastTrip: TripBOMyM?
    ): Map<StatTypeData, StatsResult>?

    suspend fun getStats(
        type: List<StatTypeData>?,
        oldestTrip: TripBOMyM?,
        lastTrip: TripBOMyM?
    ): Map<StatTypeData, StatsResult>?

    fun getShiftPeriod(): Int
    fun hasStatsNext(): Boolean
    fun hasStatsPrevious(oldestTrip: TripBOMyM?): Boolean
}
