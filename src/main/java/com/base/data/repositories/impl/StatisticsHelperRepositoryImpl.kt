/*
 * Wraps StatisticsHelperDataSource behind StatisticsHelperRepository and passes every call
 * straight through. This class keeps no state of its own. So whatever incrementPeriod,
 * decrementPeriod and reset change lives in or behind the data source. Later calls to
 * getShiftPeriod, hasStatsNext, hasStatsPrevious and the stats getters can see that change, so
 * their results depend on the calls made before them.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.StatisticsHelperDataSource
import com.base.domain.entities.StatTypeData
import com.base.domain.entities.TripBOMyM
import com.base.domain.repository.StatisticsHelperRepository
import com.peldeto.mym.stats.StatsResult

class StatisticsHelperRepositoryImpl(private val statisticsHelperDataSource: StatisticsHelperDataSource) :
    StatisticsHelperRepository {
    override suspend fun getStats(
        type: List<StatTypeData>?,
        oldestTrip: TripBOMyM?,
        lastTrip: TripBOMyM?
    ): Map<StatTypeData, StatsResult>? {
        return statisticsHelperDataSource.getStats(type, oldestTrip, lastTrip)
    }

    override fun getShiftPeriod(): Int {
        return statisticsHelperDataSource.getShiftPeriod()
    }

    override fun reset() {
        statisticsHelperDataSource.reset()
    }

    override fun hasStatsNext(): Boolean {
        return statisticsHelperDataSource.hasStatsNext()
    }

    /**
     * Takes oldestTrip while hasStatsNext takes nothing, so only the backward check depends on a
     * trip supplied by the caller.
     */
    override fun hasStatsPrevious(oldestTrip: TripBOMyM?): Boolean {
        return statisticsHelperDataSource.hasStatsPrevious(oldestTrip)
    }

    /**
     * The return here passes on the data source's Unit; the method behaves the same as
     * decrementPeriod below.
     */
    override fun incrementPeriod() {
        return statisticsHelperDataSource.incrementPeriod()
    }

    override fun decrementPeriod() {
        statisticsHelperDataSource.decrementPeriod()
    }

    /**
     * Same arguments as getStats but a different data source method; both may return null, which
     * is passed back as is.
     */
    override suspend fun getStatsOverPeriod(
        type: List<StatTypeData>?,
        oldestTrip: TripBOMyM?,
        lastTrip: TripBOMyM?
    ): Map<StatTypeData, StatsResult>? {
        return statisticsHelperDataSource.getStatsOverPeriod(type, oldestTrip, lastTrip)
    }

}
