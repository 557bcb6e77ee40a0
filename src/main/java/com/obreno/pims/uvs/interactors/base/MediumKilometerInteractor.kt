/*
 * Fetches one car association record through the communication manager using a CVS token, and
 * turns the network outcome into an InteractorResult. A blank association id fails at once with a
 * missing-parameter error, and no request is built. A network failure that has no error object is
 * reported as the foundation's unknown error.
 */
package com.obreno.pims.uvs.interactors.base

import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.pims.uvs.api.RequestFactory
import com.obreno.pims.uvs.api.models.CarAssociationResponse
import com.obreno.pims.uvs.interactors.InteractorResult
import com.obreno.pims.uvs.utils.PimsErrorFactory

class MediumKilometerInteractor(private val communicationManager: ICommunicationManager) {

    suspend fun execute(transactionId: String, carAssociationId: String): InteractorResult<CarAssociationResponse> {
        PIMSLogger.v("carAssociationId: $carAssociationId")
        // Ids made only of whitespace count as blank too, so "  " takes the else branch.
        return if (carAssociationId.isNotBlank()) {
            val request = RequestFactory.forCarAssociation(carAssociationId, transactionId)
            // The factory takes the association id first and the transaction id second, the
            // reverse of execute's own parameter order.
            when (val result = communicationManager.get<CarAssociationResponse>(request, TokenType.CVSToken)) {
                is NetworkResponse.Success -> InteractorResult.Success(result.response)
                is NetworkResponse.Failure -> InteractorResult.Failure(
                    result.error ?: PIMSFoundationError.unknownError
                )
            }
        } else {
            PIMSLogger.w("carAssociationId is blank")
            InteractorResult.Failure(PimsErrorFactory.missingParams("carAssociationID"))
        }
    }
}
