package com.obreno.pims.fcalongrangeremote.executors

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.pims.fcalongrangeremote.models.PreConditionRemote
import com.obreno.pims.fcalongrangeremote.models.VehicleServiceType
import com.obreno.pims.fcalongrangeremote.provider.IUserSession
import com.obreno.pims.fcalongrangeremote.repository.RemoteRepository
import com.obreno.pims.fcalongrangeremote.utils.FCALRRError

/**
 * executor for remote preconditioning
 * @param repository: remote repository implementation
 */
class PreconditionExecutor(
    private val repository: RemoteRepository,
    private val userSession: IUserSession
) {
    /**
     * function to execute request command
     * @param transactionId: unique remote transaction id
     * @return generic type
     *          * [ExecutorResult.Success] for unit as Precondition has no return value
     *          * [ExecutorResult.Failure] if any error occurs
     *          * [ExecutorResult.Failure] with error NeedBasicAuth error if market is not available inside [IUserSession]
     */
    suspend fun executeCommand(transactionId: String, startNow: Boolean): ExecutorResult<Unit> {
        // A null or blank market stops the command before any request, so nothing reaches the
        // repository.
        if (!userSession.market.isNullOrBlank()) {
            // startNow true starts preconditioning (ROPRECOND); false sends ROPRECOND_OFF to stop
            // it.
            val type =
                if (startNow) VehicleServiceType.ROPRECOND else VehicleServiceType.ROPRECOND_OFF
            // The third request field is always null here.
            val request = PreConditionRemote(transactionId, type, null, "remote")
            val response = repository.sendRemote(request)
            PIMSLogger.d(response.toString())
            return when (response) {
                is NetworkResponse.Success -> {
                    ExecutorResult.Success(Unit)
                }
                is NetworkResponse.Failure -> {
                    ExecutorResult.Failure(response.error)
                }
            }
        } else {
            // Returned without any network call, so callers must supply a market before retrying.
            val error = FCALRRError.needBasicAuth
            PIMSLogger.w(error.toString())
            return ExecutorResult.Failure(error)
        }
    }
}
