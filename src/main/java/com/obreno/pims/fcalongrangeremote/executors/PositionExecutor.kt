package com.obreno.pims.fcalongrangeremote.executors

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.pims.fcalongrangeremote.models.PositionRemote
import com.obreno.pims.fcalongrangeremote.models.VehicleServiceType
import com.obreno.pims.fcalongrangeremote.repository.RemoteRepository

/**
 * executor for remote vehicle position
 * @param repository: remote repository implementation
 */
class PositionExecutor(
    private val repository: RemoteRepository
) {
    /**
     * function to execute request command
     * @return generic type [ExecutorResult.Success] for unit as Position remote has no return value
     *         or [ExecutorResult.Failure] if any error occurs
     */
    suspend fun executeCommand(): ExecutorResult<Unit> {
        PIMSLogger.v("")
        // Unlike horn and lights, no transaction id is sent, and the tag is "location" rather than
        // "remote".
        val request = PositionRemote(VehicleServiceType.VF, "location")
        // The response is not logged here, unlike the other executors; success carries no payload.
        when (val response = repository.sendRemote(request)) {
            is NetworkResponse.Success -> {
                return ExecutorResult.Success(Unit)
            }
            is NetworkResponse.Failure -> {
                return ExecutorResult.Failure(response.error)
            }
        }
    }
}
