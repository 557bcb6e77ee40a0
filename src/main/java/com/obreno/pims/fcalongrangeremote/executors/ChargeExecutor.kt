/*
 * Sends an immediate charge-now command for the given transaction and maps the network response
 * onto ExecutorResult. It first records the start time, topic and transaction id in instance
 * fields.
 */
package com.obreno.pims.fcalongrangeremote.executors

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.pims.fcalongrangeremote.commands.CommandType
import com.obreno.pims.fcalongrangeremote.models.ChargeRemote
import com.obreno.pims.fcalongrangeremote.models.VehicleServiceType
import com.obreno.pims.fcalongrangeremote.repository.RemoteRepository
import com.obreno.pims.fcalongrangeremote.utils.FCALRRError

internal class ChargeExecutor(
    private val repository: RemoteRepository
) {

    private var commandId: String? = null
    private var topic: String? = null
    private var startRequestTimestamp: Long? = null

    suspend fun executeCommand(
        transactionId: String?,
        startNow: Boolean
    ): ExecutorResult<Unit> {
        startRequestTimestamp = System.currentTimeMillis()
        topic = CommandType.CHARGE.value
        commandId = transactionId

        // Only an immediate start is supported: startNow false fails with unsupportedParameter
        // before any request is built, though the fields above have already been overwritten.
        if (!startNow) {
            val error = FCALRRError.unsupportedParameter("startNow")
            PIMSLogger.w(error.toString())
            return ExecutorResult.Failure(error)
        }

        // The request carries only the transaction id, the CNOW service type and its suffix, with
        // no schedule or parameters.
        val remoteRequest = ChargeRemote(
            commandId = transactionId,
            serviceType = VehicleServiceType.CNOW,
            "ev/chargenow"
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
