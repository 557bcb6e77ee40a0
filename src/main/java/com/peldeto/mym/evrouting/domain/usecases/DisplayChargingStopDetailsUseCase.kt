/*
 * Turns a calculated route into display data for its charging stop, reading only the first leg's
 * summary. When charging information exists, it builds an address line ending in the country name,
 * a formatted charge time, the arrival charge as a percentage of maxCharging, and a map of payment
 * methods. Otherwise it returns empty strings, zero and an empty map.
 */
package com.peldeto.mym.evrouting.domain.usecases

import com.base.domain.entities.CalculateEVRouteResponse
import com.base.domain.entities.ChargingParkPaymentOptions
import com.base.utils.getFormattedTimeHHMM
import com.peldeto.mym.evrouting.domain.entities.ChargingStopDetailsDisplayData
import java.util.HashMap
import java.util.Locale

class DisplayChargingStopDetailsUseCase() {

    operator fun invoke(route: CalculateEVRouteResponse): ChargingStopDetailsDisplayData {
        // Only legs[0] is read, so stops on later legs are not shown.
        val chargingInformation = route.legs[0].summary.chargingInformations
        chargingInformation?.let {

            // A Locale with an empty language and only the country code lets displayCountry give
            // the country's name in the default locale's language.
            val location = Locale("", it.chargingParkLocation.countryCode)

            val chargingStationAddress =
                "${it.chargingParkName} ${it.chargingParkLocation.city} ${it.chargingParkLocation.postalCode} \n${location.displayCountry}"

            val chargingPlugType = it.chargingConnectionInfo.chargingPlugType

            val chargeTime = getFormattedTimeHHMM(it.chargingTimeInSeconds)

            val remainingBattery = getRemainingChargeAtArrivalInPerc(
                route.legs[0].summary.remainingChargeAtArrivalInkWh, route.maxCharging
            )

            val paymentTypeCost = getPaymentDisplayTypes(it.chargingParkPaymentOptions)

            return ChargingStopDetailsDisplayData(
                chargingStationAddress,
                chargingPlugType,
                chargeTime,
                remainingBattery,
                paymentTypeCost
            )
        }
        return ChargingStopDetailsDisplayData(
            "", "", "", 0, emptyMap()
        )
    }

    /**
     * Keeps only the Direct and Subscription methods, matched without regard to case and keyed
     * with that exact spelling. Direct maps to an empty value and Subscription to its brands
     * joined with ", ". Other methods are dropped, and a repeated method overwrites the earlier
     * entry.
     */
    private fun getPaymentDisplayTypes(chargingParkPaymentOptions: List<ChargingParkPaymentOptions>): Map<String, String> {
        val result: MutableMap<String, String> = HashMap()

        for (option in chargingParkPaymentOptions) {
            if (option.method.equals("Direct", ignoreCase = true)) {
                result["Direct"] = ""
            } else if (option.method.equals("Subscription", ignoreCase = true)) {
                result["Subscription"] = if (option.brands.isNotEmpty()) option.brands.joinToString(", ") else ""
            }
        }
        return result
    }

    private fun getRemainingChargeAtArrivalInPerc(
        remainingChargeAtArrivalInkWh: Double, maxCharging: Double
    ): Int {
        // The result is truncated toward zero: 23.7 kWh of 50.0 gives 47.4, returned as 47.
        val percent = (remainingChargeAtArrivalInkWh / maxCharging) * 100
        return percent.toInt()
    }

}
