/*
 * Requests the card status for a car association and transaction using a CVS token, and returns
 * the network outcome as a NetworkResponse after logging it with dLog.
 */
package com.obreno.pims.uvs.interactors.base

import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.pims.uvs.api.RequestFactory
import com.obreno.pims.uvs.api.models.CardStatusResponse

/**
 * Here communicationManager is a public val, unlike the private constructor property in the
 * sibling interactors.
 */
class ScanningCardInteractor(val communicationManager: ICommunicationManager) {

    suspend fun execute(carAssociationId: String, transactionId: String): NetworkResponse<CardStatusResponse> {
        PIMSLogger.d("carAssociationId: $carAssociationId, transactionId: $transactionId")
        // Neither id is checked for blankness before the request is built.
        val request = RequestFactory.getVehicleCardsRequest(carAssociationId, transactionId)
        val result = communicationManager.get<CardStatusResponse>(request, TokenType.CVSToken).dLog()
        // Each branch is rebuilt with the same payload or error, so a Failure with a null error is
        // passed on still holding null.
        return when (result) {
            is NetworkResponse.Success -> NetworkResponse.Success(result.response)
            is NetworkResponse.Failure -> NetworkResponse.Failure(result.error)
        }
    }
}
