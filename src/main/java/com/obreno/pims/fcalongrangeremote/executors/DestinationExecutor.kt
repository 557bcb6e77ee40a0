/*
 * Sends a destination to the vehicle through the destination repository after checking that the
 * session has a VIN, and maps the network response into an ExecutorResult.
 */
package com.obreno.pims.fcalongrangeremote.executors

import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.pims.fcalongrangeremote.domain.repository.DestinationRepository
import com.obreno.pims.fcalongrangeremote.models.DestinationParams
import com.obreno.pims.fcalongrangeremote.provider.IUserSession

internal class DestinationExecutor(
    private val repository: DestinationRepository,
    private val userSession: IUserSession,
) {

    suspend fun executeCommand(vin: String?, customerId: String?, destinationParams: DestinationParams?): ExecutorResult<Unit> {
        PIMSLogger.d("")
        // The guard checks the session's VIN, not the vin argument; a blank session VIN fails with
        // paramNotSet before any network call.
        if (userSession.vin.isBlank()) {
            val foundationError = PIMSFoundationError.paramNotSet("vin")
            PIMSLogger.w(foundationError.toString())
            return ExecutorResult.Failure(foundationError)
        }
        // The vin argument is passed on as given, so it may still be null here.
        return when (val response = repository.setDestination(vin, customerId, destinationParams)) {
            is NetworkResponse.Failure -> ExecutorResult.Failure(response.error)
            is NetworkResponse.Success -> ExecutorResult.Success(Unit)
        }
    }
}
