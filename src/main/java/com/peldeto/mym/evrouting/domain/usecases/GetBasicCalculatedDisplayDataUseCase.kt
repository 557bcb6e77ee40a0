/*
 * Builds the summary shown for a calculated route from its summary block and legs. Charging and
 * travel seconds go through getFormattedTimeHHMM. Departure and arrival strings become clock texts
 * and calendar dates. The route length is passed to UnitServiceRepository in kilometres to get the
 * user's distance and unit.
 */
package com.peldeto.mym.evrouting.domain.usecases

import com.base.domain.entities.CalculateEVRouteResponse
import com.base.domain.repository.UnitServiceRepository
import com.base.utils.getFormattedTimeHHMM
import com.base.utils.parseDateWithGMTHours
import com.peldeto.mym.evrouting.domain.entities.BasicCalculatedDisplayData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Use case to provide data to be displayed on the calculated route page.
 * */
class GetBasicCalculatedDisplayDataUseCase(
    private val unitServiceRepository: UnitServiceRepository
) {
    operator fun invoke(route: CalculateEVRouteResponse): BasicCalculatedDisplayData {

        //convert seconds to hours and minutes
        val totalChargingTime = (route.summary.totalChargingTimeInSeconds)
        val chargingTimeArray = getFormattedTimeHHMM(totalChargingTime.toLong())


        val travelTimeInSeconds = (route.summary.travelTimeInSeconds)
        val travelTimeArray = getFormattedTimeHHMM(travelTimeInSeconds)


        // Each leg counts as one stop.
        val stops = (route.legs.size)

        val departureTime = getFormattedTime(route.summary.departureTime).orEmpty()

        val arrivalTime = getFormattedTime(route.summary.arrivalTime).orEmpty()

        val departureDate = getDate(route.summary.departureTime)
        val arrivalDate = getDate(route.summary.arrivalTime)

        // Date.compareTo gives only -1, 0 or 1, so this is 0 for a same-day arrival and 1 for any
        // later date, not a count of days.
        val dayDifference = arrivalDate.compareTo(departureDate)

        val unitDist = route.summary.lengthInMeters / METER_IN_ONE_KM
        val roundOffDistance = unitServiceRepository.getDistance(unitDist)
        val measurementUnit = unitServiceRepository.getDistanceUnit()

        return BasicCalculatedDisplayData(
            chargingTimeArray,
            travelTimeArray,
            stops,
            departureTime,
            arrivalTime,
            roundOffDistance,
            measurementUnit,
            dayDifference
        )
    }

    /**
     * An empty or unparsable string gives null. Otherwise the hour is read in the default time
     * zone and left unpadded, while minutes get two digits, so 9 h 5 min gives 9:05.
     */
    private fun getFormattedTime(rawDate: String): String? {
        return if (rawDate.isNotEmpty()) {
            rawDate.parseDateWithGMTHours()?.let {
                Calendar.getInstance().apply {
                    time = it
                }.let {
                    "${it.get(Calendar.HOUR_OF_DAY)}:${it.get(Calendar.MINUTE).toString().padStart(2, '0')}"
                }
            }
        } else null
    }

    /**
     * Only the text before the first T is parsed as yyyy-MM-dd, so an empty or differently shaped
     * string makes parse throw ParseException.
     */
    private fun getDate(rawDate: String): Date {
        val year_month_day = rawDate.split("T")
        return SimpleDateFormat("yyyy-MM-dd").parse(year_month_day[0])
    }

}
