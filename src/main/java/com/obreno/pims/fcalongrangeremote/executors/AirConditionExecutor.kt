/*
 * Turns an air-conditioning request into one remote preconditioning command and sends it through
 * the repository. A call first requires a non-blank market on the user session. It then picks the
 * on or off service type from startNow and copies the six climate settings into a fresh Params.
 * Finally it wraps them with the transaction id and maps the network response onto ExecutorResult.
 */
package com.obreno.pims.fcalongrangeremote.executors

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.pims.fcalongrangeremote.models.AirConditioningInput
import com.obreno.pims.fcalongrangeremote.models.Params
import com.obreno.pims.fcalongrangeremote.models.PreConditionRemote
import com.obreno.pims.fcalongrangeremote.models.VehicleServiceType
import com.obreno.pims.fcalongrangeremote.provider.IUserSession
import com.obreno.pims.fcalongrangeremote.repository.RemoteRepository
import com.obreno.pims.fcalongrangeremote.utils.FCALRRError

internal class AirConditionExecutor(
    private val repository: RemoteRepository,
    private val userSession: IUserSession
) {

    suspend fun executeCommand(
        transactionId: String?,
        airConditioningInput: AirConditioningInput
    ): ExecutorResult<Unit> {
        // isBlank also rejects a market made only of spaces; in that case nothing is sent and the
        // caller gets the needBasicAuth error.
        if (userSession.market.isBlank()){
            val error = FCALRRError.needBasicAuth
            PIMSLogger.w(error.toString())
            return ExecutorResult.Failure(error)
        }

        // startNow false does not schedule a later start; it selects the off service type.
        val type = if (airConditioningInput.startNow){
            VehicleServiceType.ROHVACON
        } else {
            VehicleServiceType.ROHVACOFF
        }

        val params = Params(
            interiorTemperature = airConditioningInput.params.interiorTemperature,
            fanSpeed = airConditioningInput.params.fanSpeed,
            timeoutAfterTemp = airConditioningInput.params.timeoutAfterTemp,
            preTripTimeout = airConditioningInput.params.preTripTimeout,
            targetTemp = airConditioningInput.params.targetTemp,
            temperatureUOM = airConditioningInput.params.temperatureUOM
        )

        val remoteRequest = PreConditionRemote(
            commandId = transactionId,
            serviceType = type,
            params = params,
            "remote"
        )

        // Success carries no payload to the caller, so only the outcome and any error are passed
        // on.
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
