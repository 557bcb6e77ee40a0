/*
 * Requests the vehicle card status for a car association id and returns the NetworkResponse itself
 * rather than an InteractorResult, so callers handle the network types.
 */
package com.obreno.pims.uvs.interactors.base

import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.pims.uvs.api.RequestFactory
import com.obreno.pims.uvs.api.models.CardStatusResponse

internal class HlaInteractor(val communicationManager: ICommunicationManager) {

   suspend fun execute(carAssociationId: String, transactionId: String): NetworkResponse<CardStatusResponse> {
      PIMSLogger.v("")
      val request = RequestFactory.getVehicleCardsRequest(carAssociationId, transactionId)
      val response = communicationManager.get<CardStatusResponse>(request, TokenType.CVSToken)
      PIMSLogger.d("$response")
      // After debug logging, rebuilds the response as a new Success or Failure that carries the
      // same payload or error.
      return when (response) {
         is NetworkResponse.Success -> NetworkResponse.Success(response.response)
         is NetworkResponse.Failure -> NetworkResponse.Failure(response.error)
      }
   }
}
