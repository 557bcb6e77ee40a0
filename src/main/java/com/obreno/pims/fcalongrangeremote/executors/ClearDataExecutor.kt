/*
 * Sends one remote command of service type ROCLRPERSDATA for the given transaction id, with no
 * parameters or validation. It returns Success with no payload, or the network error as a Failure.
 */
package com.obreno.pims.fcalongrangeremote.executors

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.pims.fcalongrangeremote.models.ClearData
import com.obreno.pims.fcalongrangeremote.models.VehicleServiceType
import com.obreno.pims.fcalongrangeremote.repository.RemoteRepository

internal class ClearDataExecutor(
    private val repository: RemoteRepository
) {

    suspend fun executeCommand(
        transactionId: String?
    ): ExecutorResult<Unit> {
        val remoteRequest = ClearData(
            commandId = transactionId,
            serviceType = VehicleServiceType.ROCLRPERSDATA,
            "remote"
        )

        // The raw response is logged at debug level before being mapped, whatever its outcome.
        val networkResult = repository.sendRemote(remoteRequest)
        PIMSLogger.d(networkResult.toString())
        when (networkResult) {
            is NetworkResponse.Success -> {
                return ExecutorResult.Success(Unit)
            }
            is NetworkResponse.Failure -> {
                return ExecutorResult.Failure(networkResult.error)
            }
        }
    }
}
