/*
 * Sends a remote engine start or stop command through the remote repository and reports the
 * network outcome as an ExecutorResult.
 */
package com.obreno.pims.fcalongrangeremote.executors

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.pims.fcalongrangeremote.models.EngineRemote
import com.obreno.pims.fcalongrangeremote.models.VehicleServiceType
import com.obreno.pims.fcalongrangeremote.repository.RemoteRepository

internal class EngineExecutor(private val repository: RemoteRepository) {

    suspend fun executeCommand(startNow: Boolean, transactionId: String?): ExecutorResult<Unit> {
        // startNow true selects REON and false selects REOFF; the transaction id may be null and
        // is passed through unchanged.
        val remote = EngineRemote(
            transactionId,
            if (startNow) VehicleServiceType.REON else VehicleServiceType.REOFF,
            "remote",
        )
        val response = repository.sendRemote(remote)
        PIMSLogger.d(response.toString())
        // Only success or failure is reported; the response is logged above, then dropped.
        return when (response) {
            is NetworkResponse.Failure -> ExecutorResult.Failure(response.error)
            is NetworkResponse.Success -> ExecutorResult.Success(Unit)
        }
    }
}
