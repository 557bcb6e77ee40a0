/*
 * Looks up the owner pairing status for a VIN using a CVS token and returns the result as a
 * NetworkResponse, logging it with dLog on the way.
 */
package com.obreno.pims.uvs.interactors.base

import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.pims.uvs.api.RequestFactory
import com.obreno.pims.uvs.api.models.PairingStatusResponse

class OwnerPairingStatusInteractor(private val communicationManager: ICommunicationManager) {


    suspend fun execute(vin: String): NetworkResponse<PairingStatusResponse> {
        PIMSLogger.d("vin: $vin")
        val request = RequestFactory.getOwnerPairingStatusRequest(vin)
        val result = communicationManager.get<PairingStatusResponse>(request, TokenType.CVSToken).dLog()
        // Each branch is rebuilt as a new Success or Failure holding the same response or error.
        // The VIN is not checked for blankness, so an empty VIN is still sent.
        return when (result) {
            is NetworkResponse.Success -> NetworkResponse.Success(result.response)
            is NetworkResponse.Failure -> NetworkResponse.Failure(result.error)
        }
    }
}
