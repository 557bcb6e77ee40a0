/*
 * Fetches the car association record for an id through the communication manager, authenticated
 * with the CVS token. The network response is mapped onto InteractorResult.
 */
package com.obreno.pims.uvs.interactors.base

import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.pims.uvs.api.RequestFactory
import com.obreno.pims.uvs.api.models.CarAssociationResponse
import com.obreno.pims.uvs.interactors.InteractorResult
import com.obreno.pims.uvs.utils.PimsErrorFactory

class CarAssociationIdInteractor(private val communicationManager: ICommunicationManager) {

   suspend fun execute(carAssociationId: String, transactionId: String): InteractorResult<CarAssociationResponse> {
      PIMSLogger.v("carAssociationId: $carAssociationId")
      // A blank id, such as an empty string or "  ", fails locally with a missing-params error
      // naming carAssociationID, so no request is sent.
      if (carAssociationId.isBlank()) {
         PIMSLogger.w("carAssociationId is blank")
         return InteractorResult.Failure(PimsErrorFactory.missingParams("carAssociationID"))
      }

      val request = RequestFactory.forCarAssociation(carAssociationId, transactionId)
      // A network failure is forwarded with its own error, and a success forwards the decoded
      // response unchanged.
      return when (val response = communicationManager.get<CarAssociationResponse>(request, TokenType.CVSToken)) {
         is NetworkResponse.Failure -> InteractorResult.Failure(response.error!!)
         is NetworkResponse.Success -> InteractorResult.Success(response.response)
      }
   }

}
