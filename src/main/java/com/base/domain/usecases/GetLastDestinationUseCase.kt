/*
 * Converts the last destination sent to navigation for the selected VIN into a LocationBO on the
 * Default dispatcher. Every path that finds nothing usable logs and returns null.
 */
package com.base.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SendToNavRepository
import com.base.utils.toLocation
import com.peldeto.carprotocol.bta.service.LocationBO
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This use case will get the last sent destination for the selected vin as a LocationBO
 */
class GetLastDestinationUseCase(private val sendToNavRepository: SendToNavRepository,
                                private val carRepository: CarRepository
) {

    suspend operator fun invoke(): LocationBO? {
        return withContext(Dispatchers.Default) {
            val vin = carRepository.getSelectedCarVin()
            if (vin.isEmpty()) {
                MyMLogger.e(LogComponentName.LMG, "No vin present.")
                return@withContext null
            }

            val destinationBO = sendToNavRepository.getLastSentDestination(vin)

            if (destinationBO != null) {
                // The trip id falls back to 0. A null tripIdForLMG gives 0, and a non-numeric
                // value such as "abc" throws NumberFormatException, which is logged and leaves 0.
                var tripId = 0L
                try {
                    tripId = destinationBO.tripIdForLMG?.toLong() ?: 0L
                } catch (e: Exception) {
                    MyMLogger.e(LogComponentName.LMG, "Error in parsing trip id")
                }
                val locationBO = destinationBO.toLocation(tripId)
                // toLocation can itself return null, and that case falls through to the "No saved
                // destination present" log.
                if (locationBO != null) return@withContext locationBO
            }

            MyMLogger.i(LogComponentName.LMG, "No saved destination present")
            null
        }
    }

}
