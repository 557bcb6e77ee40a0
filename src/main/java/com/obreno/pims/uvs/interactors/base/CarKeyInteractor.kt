/*
 * Resolves whether the car-key step is done, starting from either a VIN or a car association id.
 * Both paths reject blank input locally and send a GET with the CVS token. On success they turn
 * the response's isCarKeyDone flag into a MEDIUM_CAR_KEY step via StepsFactory, and network
 * failures forward their error.
 */
package com.obreno.pims.uvs.interactors.base

import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.pims.uvs.StepsFactory
import com.obreno.pims.uvs.api.RequestFactory
import com.obreno.pims.uvs.api.models.CarAssociationResponse
import com.obreno.pims.uvs.api.models.CheckCarKeyResponse
import com.obreno.pims.uvs.interactors.InteractorResult
import com.obreno.pims.uvs.utils.PimsErrorFactory
import com.obreno.pims.uvs.utils.Step

internal class CarKeyInteractor(val communicationManager: ICommunicationManager) {

   /**
    * The VIN path uses the VIN-specific request and decodes the reply as CheckCarKeyResponse.
    */
   suspend fun executeWithVin(vin: String, transactionId: String): InteractorResult<Step> {
      PIMSLogger.v("vin: $vin, transactionId: $transactionId")
      // A blank VIN, for example "  ", returns a missing-params failure naming vin without any
      // network call.
      if (vin.isBlank()) {
         return InteractorResult.Failure(PimsErrorFactory.missingParams("vin"))
      }

      val request = RequestFactory.forCarAssociationWithVin(vin, transactionId)
      return when (val response = communicationManager.get<CheckCarKeyResponse>(request, TokenType.CVSToken)) {
         is NetworkResponse.Failure -> InteractorResult.Failure(response.error!!)
         is NetworkResponse.Success -> {
            val step = StepsFactory.createStep(Step.Name.MEDIUM_CAR_KEY, response.response.isCarKeyDone)
            InteractorResult.Success(step)
         }
      }
   }

   /**
    * Sends the same car association request as CarAssociationIdInteractor but keeps only the
    * car-key flag from the response.
    */
   suspend fun execute(carAssociationId: String, transactionId: String): InteractorResult<Step> {
      PIMSLogger.v("carAssociationID: $carAssociationId, transactionId: $transactionId")
      if (carAssociationId.isBlank()) {
         return InteractorResult.Failure(PimsErrorFactory.missingParams("carAssociationID"))
      }

      val request = RequestFactory.forCarAssociation(carAssociationId, transactionId)
      return when (val response = communicationManager.get<CarAssociationResponse>(request, TokenType.CVSToken)) {
         is NetworkResponse.Failure -> InteractorResult.Failure(response.error!!)
         is NetworkResponse.Success -> {
            val step = StepsFactory.createStep(Step.Name.MEDIUM_CAR_KEY, response.response.isCarKeyDone)
            InteractorResult.Success(step)
         }
      }
   }
}
