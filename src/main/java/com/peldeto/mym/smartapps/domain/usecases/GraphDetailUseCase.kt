/*
 * Supplies period statistics, filter labels and duration text for a graph detail view. Period
 * navigation works on the statistics helper's shift state. nextNavigation and prevNavigation move
 * the period only after the matching hasStats check passes. isCurrentPeriod reads that same shift.
 * setDurationTimeValues turns a float hour count into three value/label slots, with months, days
 * or hours as the largest unit.
 */
package com.peldeto.mym.smartapps.domain.usecases

import com.base.domain.entities.StatTypeData
import com.base.domain.entities.TripBOMyM
import com.base.domain.repository.CarRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.repository.ResourcesRepository
import com.base.domain.repository.StatisticsHelperRepository
import com.base.domain.repository.TripsProviderRepository
import com.base.domain.repository.UnitServiceRepository
import com.base.utils.getMonthsDaysHoursMinutesSeconds
import com.peldeto.mym.smartapps.domain.entities.DurationData
import com.peldeto.mym.stats.StatsResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GraphDetailUseCase(
    private val statisticsHelperRepository: StatisticsHelperRepository,
    private val tripsProviderRepository: TripsProviderRepository,
    private val unitServiceRepository: UnitServiceRepository,
    private val resourcesRepository: ResourcesRepository,
    private val pimsTripNDriveRepository: PIMSTripNDriveRepository,
    private val carRepository: CarRepository
) {
    suspend fun getStatsOverPeriod(
        type: List<StatTypeData>?, oldestTrip: TripBOMyM?, lastTrip: TripBOMyM?
    ) = withContext(Dispatchers.IO) {
        statisticsHelperRepository.getStatsOverPeriod(type, oldestTrip, lastTrip)
    }

    /**
     * A shift of 0 is the current period. incrementPeriod and decrementPeriod move the shift away
     * from 0 or back toward it.
     */
    fun isCurrentPeriod() = statisticsHelperRepository.getShiftPeriod() == 0

    fun allOptionOrCustomFilteredSelected() =
        tripsProviderRepository.allOptionOrCustomFilteredSelected()

    fun hasStatsNext() = statisticsHelperRepository.hasStatsNext()

    fun hasStatsPrevious(oldestTrip: TripBOMyM?) =
        statisticsHelperRepository.hasStatsPrevious(oldestTrip)

    /**
     * When no next period exists, this returns false and leaves the shift untouched. The Boolean
     * tells the caller whether the period actually changed.
     */
    fun nextNavigation(): Boolean {
        if (hasStatsNext()) {
            statisticsHelperRepository.incrementPeriod()
            return true
        }
        return false
    }

    /**
     * oldestTrip bounds how far back the period may go. Without a previous period, nothing moves
     * and the result is false.
     */
    fun prevNavigation(oldestTrip: TripBOMyM?): Boolean {
        if (hasStatsPrevious(oldestTrip)) {
            statisticsHelperRepository.decrementPeriod()
            return true
        }
        return false
    }

    fun getFilteredDateLabel() = tripsProviderRepository.getFilteredDateLabel()
    fun getFilterDateLabelResId() = tripsProviderRepository.getFilterDateLabelResId()

    fun resetStatistics() = statisticsHelperRepository.reset()

    /**
     * The days, hours and mins slots are positional. When months are present they hold months,
     * days and hours, with the matching labels.
     */
    fun setDurationTimeValues(elapsedHours: Float): DurationData {
        val dataDurationTime = DurationData()
        // An input of exactly 0 hours returns the freshly constructed DurationData without setting
        // available. Every other input reaches available = true below.
        if (elapsedHours == 0f) return dataDurationTime
        // Hours are converted to whole seconds, with any fraction of a second truncated, and then
        // to milliseconds. For example, 1.5f gives 5400 s and 5,400,000 ms.
        val durationSec = (elapsedHours * 60f * 60f).toLong()
        val durationResult = getMonthsDaysHoursMinutesSeconds(durationSec * 1000)

        // With 1 month, 2 days and 3 hours, the slots read 1, 2 and 3 with month, day and hour
        // labels. Minutes are not shown.
        if (durationResult.months > 0) {
            dataDurationTime.days = unitServiceRepository.getNumberFormatNoDec()
                .format(durationResult.months)
            dataDurationTime.daysLabel = resourcesRepository.getCommonTimeMonthShort()
            dataDurationTime.hours = unitServiceRepository.getNumberFormatNoDec()
                .format(durationResult.days)
            dataDurationTime.hoursLabel = resourcesRepository.getCommonTimeDayShort()
            dataDurationTime.mins = unitServiceRepository.getNumberFormatNoDec()
                .format(durationResult.hours)
            dataDurationTime.minsLabel = resourcesRepository.getCommonTimeHourShort()
        } else if (durationResult.days > 0) {
            dataDurationTime.days = unitServiceRepository.getNumberFormatNoDec()
                .format(durationResult.days)
            dataDurationTime.daysLabel = resourcesRepository.getCommonTimeDayShort()
            dataDurationTime.hours = unitServiceRepository.getNumberFormatNoDec()
                .format(durationResult.hours)
            dataDurationTime.hoursLabel = resourcesRepository.getCommonTimeHourShort()
            dataDurationTime.mins = durationResult.minutes.toString()
            dataDurationTime.minsLabel = resourcesRepository.getCommonTimeMinuteShort()
        } else {
            dataDurationTime.days = "NA"
            dataDurationTime.daysLabel = "NA"
            if (durationResult.hours > 0) {
                dataDurationTime.hours = unitServiceRepository.getNumberFormatNoDec()
                    .format(durationResult.hours)
                dataDurationTime.hoursLabel = resourcesRepository.getCommonTimeHourShort()
            } else {
                dataDurationTime.hours = "NA"
                dataDurationTime.hoursLabel = "NA"
            }
            dataDurationTime.mins = durationResult.minutes.toString()
            dataDurationTime.minsLabel = resourcesRepository.getCommonTimeMinuteShort()
        }
        dataDurationTime.available = true
        return dataDurationTime
    }
}
