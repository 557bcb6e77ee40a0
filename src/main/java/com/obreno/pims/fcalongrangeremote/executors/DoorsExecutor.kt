/*
 * Builds a remote door command from the requested lock state and sends it through the remote
 * repository, turning the network response into an ExecutorResult.
 */
package com.obreno.pims.fcalongrangeremote.executors

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.pims.fcalongrangeremote.models.DoorsRemote
import com.obreno.pims.fcalongrangeremote.models.VehicleServiceType
import com.obreno.pims.fcalongrangeremote.repository.RemoteRepository

internal class DoorsExecutor(private val repository: RemoteRepository) {

    suspend fun executeCommand(transactionId: String?, doorState: DoorState): ExecutorResult<Unit> {
        val remote = DoorsRemote(
            transactionId,
            when (doorState) {
                DoorState.Lock -> VehicleServiceType.RDL
                DoorState.Unlock -> VehicleServiceType.RDU
            },
            "remote",
        )
        val response = repository.sendRemote(remote)
        PIMSLogger.d(response.toString())
        // Success discards the response body and yields Unit.
        return when (response) {
            is NetworkResponse.Failure -> ExecutorResult.Failure(response.error)
            is NetworkResponse.Success -> ExecutorResult.Success(Unit)
        }
    }
}
