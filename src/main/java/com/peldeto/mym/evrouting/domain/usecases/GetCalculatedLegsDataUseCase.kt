/*
 * Builds one display row per route leg, in leg order, for the stops tab. Each row holds the
 * arrival charge as a percentage of the route's maxCharging, the charging time, and the leg
 * distance in the user's unit.
 */
package com.peldeto.mym.evrouting.domain.usecases

import com.base.domain.entities.CalculateEVRouteResponse
import com.base.domain.repository.UnitServiceRepository
import com.base.utils.getFormattedTimeHHMM
import com.peldeto.mym.evrouting.domain.entities.BasicCalculatedDisplayLegsData

/**
 * Use case to provide data to be displayed on stops info tab in calculated route page.
 * */
class GetCalculatedLegsDataUseCase(
    private val unitServiceRepository: UnitServiceRepository
){
    operator fun invoke(route: CalculateEVRouteResponse): List<BasicCalculatedDisplayLegsData> {
        return buildList {
            route.legs.forEach { leg ->

                // Charging Percentage
                val chargingPercentage:Int = getRemainingChargeAtArrivalInPerc(leg.summary.remainingChargeAtArrivalInkWh,route.maxCharging)

                // Charging time
                val chargingTime = getFormattedTimeHHMM(leg.summary.chargingInformations?.chargingTimeInSeconds ?: 0)

                // Distance
                val unitDist = leg.summary.lengthInMeters / METER_IN_ONE_KM
                // toInt drops the fraction, so 12.9 units display as 12.
                val roundOffDistance = unitServiceRepository.getDistance(unitDist).toInt()
                val measurementUnit = unitServiceRepository.getDistanceUnit()
                add(
                    BasicCalculatedDisplayLegsData(
                        chargingPercentage,
                        chargingTime,
                        roundOffDistance,
                        measurementUnit
                    )
                )
            }
        }
    }

    /**
     * Divides, scales by 100, then truncates, so 23.5 kWh left of 50 gives 47. A maxCharging of 0
     * gives Infinity or NaN, which toInt turns into Int.MAX_VALUE or 0.
     */
    private fun getRemainingChargeAtArrivalInPerc(remainingChargeAtArrivalInkWh: Double, maxCharging: Double):Int{
        return ((remainingChargeAtArrivalInkWh.div(maxCharging)).times(100)).toInt()
    }
}
