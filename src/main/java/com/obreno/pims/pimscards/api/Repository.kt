/*
 * Turns a car association id and a transaction id into a cards request, sends it through the
 * communication manager with a CVSToken, and converts the answer. The status lookup uses get and
 * returns the parsed CarStatusResponse. The scan start uses post and keeps only whether it
 * succeeded. Both functions suspend, so callers run them from a coroutine.
 */
package com.obreno.pims.pimscards.api

import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.TokenType

class Repository(private val communicationManager: ICommunicationManager) {

    suspend fun getVehicleCardsStatus(
        carAssociationId: String,
        transactionId: String
    ): NetworkResponse<CarStatusResponse> {
        PIMSLogger.d("carAssociationId: $carAssociationId, transactionId: $transactionId")
        val vehicleCardsRequest =
            RequestFactory.getVehicleCardsRequest(
                carAssociationId = carAssociationId,
                transactionId = transactionId
            )
        val response = communicationManager.get<CarStatusResponse>(
            request = vehicleCardsRequest,
            tokenType = TokenType.CVSToken
        ).dLog()
        // Rebuilds the result as a new Success with the same response, or a new Failure with the
        // same error.
        return when (response) {
            is NetworkResponse.Success -> NetworkResponse.Success(response.response)
            is NetworkResponse.Failure -> NetworkResponse.Failure(response.error)
        }
    }

    suspend fun setVehicleCardsScanRemote(carAssociationId: String, transactionId: String): NetworkResponse<Unit> {
        PIMSLogger.d("carAssociationId: $carAssociationId, transactionId: $transactionId")
        val request = RequestFactory.setStartCardScanRequest(
            carAssociationId = carAssociationId,
            transactionId = transactionId
        )
        // Any success body is dropped in favour of Unit; a Failure whose error is null, or whose
        // code is anything but 2203, stays a Failure.
        return when (val response = communicationManager.post<Unit>(request, TokenType.CVSToken).dLog()) {
            is NetworkResponse.Success -> NetworkResponse.Success(Unit)
            is NetworkResponse.Failure ->
                // error code 2203 is treated as a successful scan start
                if (response.error?.code == 2203) NetworkResponse.Success(Unit)
                else NetworkResponse.Failure(response.error)
        }
    }
}
