/*
 * Fetches a vehicle's last known location through the location repository and turns the network
 * outcome into an executor result. Success carries the location response, and failure carries the
 * repository's error unchanged.
 */
package com.obreno.pims.fcalongrangeremote.executors

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.pims.fcalongrangeremote.domain.repository.LocationRepository
import com.obreno.pims.fcalongrangeremote.models.LocationResponse

internal class LastKnownLocationExecutor(val repository: LocationRepository) {

    suspend fun execute(
        vin: String,
        customerId: String
    ): ExecutorResult<LocationResponse> {
        PIMSLogger.d("vin: $vin, customerId:$customerId")
        // The repository takes the customer id first and the vin second, the reverse of this
        // method's own parameter order.
        val response = repository.getLastKnownLocation(customerId, vin)
        PIMSLogger.d(response.toString())
        return when (response) {
            is NetworkResponse.Success -> {
                ExecutorResult.Success(response.response)
            }

            is NetworkResponse.Failure -> {
                ExecutorResult.Failure(response.error)
            }
        }
    }
}
