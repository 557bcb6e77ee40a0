/*
 * Adapts the callback-based StatisticsHelper to suspend functions and forwards its period
 * navigation. getStats and getStatsOverPeriod each suspend until the helper calls back. They
 * resume with the result map, or with null after logging the failure's code and label, so a null
 * return signals an error rather than an exception. The period calls change state held by the
 * shared helper, not by this class.
 */
package com.base.framework.datasources.impl

import android.content.Context

import com.base.data.datasources.StatisticsHelperDataSource
import com.base.domain.entities.StatTypeData
import com.base.domain.entities.TripBOMyM
import com.base.utils.CallBackListener
import com.base.utils.Failure
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.stats.StatisticsHelper
import com.peldeto.mym.stats.StatsResult

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class StatisticsHelperDataSourceImpl(private val context: Context,
                                     private val statisticsHelper: StatisticsHelper) : StatisticsHelperDataSource {

    /**
     * Resumes with whichever callback the helper invokes; if it never calls back, the caller stays
     * suspended until its coroutine is cancelled.
     */
    override suspend fun getStats(type: List<StatTypeData>?, oldestTrip: TripBOMyM?, lastTrip: TripBOMyM?): Map<StatTypeData, StatsResult>? =
            suspendCancellableCoroutine { continuation ->
                statisticsHelper.getStats(context, type, oldestTrip, lastTrip, object : CallBackListener<Map<StatTypeData, StatsResult>> {
                    override fun invoke(result: Map<StatTypeData, StatsResult>) {
                        continuation.resume(result)
                    }

                    override fun onError(error: Failure) {
                        MyMLogger.e("Error in get stats: ${error.errorCode} - ${error.errorLabel}")
                        continuation.resume(null)
                    }
                })
            }

    /**
     * Read straight from the helper on every call, so it reflects any earlier increment, decrement
     * or reset.
     */
    override fun getShiftPeriod(): Int = statisticsHelper.shiftPeriod

    override fun reset() = statisticsHelper.reset()

    override fun hasStatsNext(): Boolean = statisticsHelper.hasStatsNext()

    override fun hasStatsPrevious(oldestTrip: TripBOMyM?): Boolean = statisticsHelper.hasStatsPrevious(oldestTrip)

    override fun incrementPeriod() = statisticsHelper.incrementPeriod()

    override fun decrementPeriod() = statisticsHelper.decrementPeriod()

    /**
     * Same bridge as getStats but calls the helper's period variant; errors likewise come back as
     * null.
     */
    override suspend fun getStatsOverPeriod(type: List<StatTypeData>?, oldestTrip: TripBOMyM?, lastTrip: TripBOMyM?): Map<StatTypeData, StatsResult>? =
            suspendCancellableCoroutine { continuation ->
                statisticsHelper.getStatsOverPeriod(context, type, oldestTrip, lastTrip, object : CallBackListener<Map<StatTypeData, StatsResult>> {
                    override fun invoke(result: Map<StatTypeData, StatsResult>) {
                        continuation.resume(result)
                    }

                    override fun onError(error: Failure) {
                        MyMLogger.e("Error in get stats: ${error.errorCode} - ${error.errorLabel}")
                        continuation.resume(null)
                    }
                })
            }
}
