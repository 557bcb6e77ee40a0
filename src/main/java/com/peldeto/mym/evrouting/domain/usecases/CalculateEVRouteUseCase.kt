/*
 * Builds an EV route request for the selected car and forwards it to the repository on the Default
 * dispatcher. Booleans are converted with toInt, plug types are comma-joined, and getLocation
 * packs the start and arrival coordinates into one string. An empty VIN returns a failure result
 * before any route call is made.
 */
package com.peldeto.mym.evrouting.domain.usecases

import com.base.domain.entities.CalculateEVRouteResponse
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CarRepository
import com.base.utils.toInt
import com.peldeto.mym.evrouting.domain.entities.PlugType
import com.peldeto.mym.evrouting.domain.entities.StartArrivalPosition
import com.peldeto.mym.evrouting.domain.repositories.EVRoutingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CalculateEVRouteUseCase(
    private val evRoutingRepository: EVRoutingRepository,
    private val carRepository: CarRepository,
) {

    suspend operator fun invoke(
        startArrivalPosition: StartArrivalPosition,
        currentCharge: Int,
        minChargeAtDestination: Int,
        plugTypeList: List<PlugType>,
        traffic: Boolean,
        avoidTolls: Boolean,
        fullResponse: Boolean = false
    ): ResultEvent<CalculateEVRouteResponse> = withContext(Dispatchers.Default) {
        val selectedCarVin = carRepository.getSelectedCarVin()
        if (selectedCarVin.isEmpty())
            // Failure code -1 marks that no car is selected, and the repository is never called.
            return@withContext ResultEvent.Failure(-1)
        // lcdv is null when getSelectedCar returns null, and it is passed on as null.
        val lcdv = carRepository.getSelectedCar()?.lcdv
        // Plug types are joined from each element's string form with commas, so an empty list
        // gives an empty string.
        return@withContext evRoutingRepository.calculateEVRoute(
            vin = selectedCarVin,
            lcdv = lcdv,
            startArrivalPosition = getLocation(startArrivalPosition),
            currentCharge = currentCharge,
            minChargeAtDestination = minChargeAtDestination,
            traffic = traffic.toInt(),
            avoidTolls = avoidTolls.toInt(),
            plugType = plugTypeList.joinToString(separator = ","),
            fullResponse = fullResponse.toInt()
        )
    }

    /**
     * Produces "startLat,startLon:arrivalLat,arrivalLon". For example, 48.85, 2.35 to 45.76, 4.83
     * gives "48.85,2.35:45.76,4.83", with each number in its default string form.
     */
    private fun getLocation(startArrivalPosition: StartArrivalPosition): String {
        val start = "${startArrivalPosition.startLatitude},${startArrivalPosition.startLongitude}"
        val end =
            "${startArrivalPosition.arrivalLatitude},${startArrivalPosition.arrivalLongitude}"
        return "$start:$end"
    }
}
