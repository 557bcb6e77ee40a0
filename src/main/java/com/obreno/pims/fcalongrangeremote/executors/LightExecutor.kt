package com.obreno.pims.fcalongrangeremote.executors

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.pims.fcalongrangeremote.models.LightRemote
import com.obreno.pims.fcalongrangeremote.models.VehicleServiceType
import com.obreno.pims.fcalongrangeremote.repository.RemoteRepository

/**
 * executor for remote lights
 * @param repository: remote repository implementation
 */
class LightExecutor(
    private val repository: RemoteRepository
) {
    /**
     * function to execute request command
     * @param transactionId: unique remote transaction id
     * @return generic type [ExecutorResult.Success] for unit as Light has no return value
     *         or [ExecutorResult.Failure] if any error occurs
     */
    suspend fun executeCommand(transactionId: String): ExecutorResult<Unit> {
        // Lights command uses service type ROLIGHTS with the "remote" tag; only the transaction id
        // varies per call.
        val request = LightRemote(transactionId, VehicleServiceType.ROLIGHTS, "remote")
        val response = repository.sendRemote(request)
        PIMSLogger.d(response.toString())
        // Exhaustive without else, so every response maps to exactly one result; the success body
        // is dropped.
        return when (response) {
            is NetworkResponse.Success -> {
                ExecutorResult.Success(Unit)
            }
            is NetworkResponse.Failure -> {
                ExecutorResult.Failure(response.error)
            }
        }
    }
}
