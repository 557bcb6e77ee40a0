/*
 * Switches the comfort feature on or off with one remote command. The ComfortState picks between
 * the two comfort service types, and the caller's Params are copied into a new Params for the
 * request. The network response is mapped onto ExecutorResult. Before that, the call records the
 * start time, topic and transaction id in instance fields, replacing those of any earlier call.
 */
package com.obreno.pims.fcalongrangeremote.executors

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.pims.fcalongrangeremote.commands.CommandType
import com.obreno.pims.fcalongrangeremote.models.ComfortRemote
import com.obreno.pims.fcalongrangeremote.models.Params
import com.obreno.pims.fcalongrangeremote.models.VehicleServiceType
import com.obreno.pims.fcalongrangeremote.repository.RemoteRepository

internal class ComfortExecutor(
    private val repository: RemoteRepository
) {

    private var commandId: String? = null
    private var topic: String? = null
    private var startRequestTimestamp: Long? = null

    suspend fun executeCommand(
        transactionId: String?,
        state: ComfortState,
        paramsComfort: Params
    ): ExecutorResult<Unit> {
        startRequestTimestamp = System.currentTimeMillis()
        topic = CommandType.COMFORT.value
        commandId = transactionId

        // The when covers both enum constants with no else, so adding a ComfortState value
        // requires a branch here.
        val type = when (state) {
            ComfortState.ON -> VehicleServiceType.ROCOMFORTON
            ComfortState.OFF -> VehicleServiceType.ROCOMFORTOFF
        }

        // Both types chosen above match the first branch, so the same six settings are sent
        // whether the feature is being turned on or off.
        val paramsRemote: Params? = when (type) {
            VehicleServiceType.ROCOMFORTON, VehicleServiceType.ROCOMFORTOFF -> Params(
                interiorTemperature = paramsComfort.interiorTemperature,
                fanSpeed = paramsComfort.fanSpeed,
                timeoutAfterTemp = paramsComfort.timeoutAfterTemp,
                preTripTimeout = paramsComfort.preTripTimeout,
                targetTemp = paramsComfort.targetTemp,
                temperatureUOM = paramsComfort.temperatureUOM
            )
            else -> null
        }

        val remoteRequest = ComfortRemote(
            commandId = transactionId,
            serviceType = type,
            params = paramsRemote,
            "remote"
        )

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
