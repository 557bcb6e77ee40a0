package com.obreno.pims.userinformation.interactors

import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.pims.userinformation.api.model.GetCarAssociationLevelResponse
import com.obreno.pims.userinformation.api.model.Status
import com.obreno.pims.userinformation.api.request.RequestFactory
import com.obreno.pims.userinformation.enums.CarAssociationLevel

/**
 * Interactor responsibles of get the [CarAssociationLevel] related to a vin number.
 *
 * @property networkManager Instance of the communicationManager.
 */
class GetCarAssociationLevelInteractor(private val networkManager: ICommunicationManager) {

    /**
     * Function responsible of check with the BE what is the relation of the user with a vin number.
     *
     * @param transactionId Transaction ID related to the request.
     * @param vin Vin related related to the request.
     * @return Either the [CarAssociationLevel] in case of success or the error in case of failure.
     */
    suspend fun execute(vin: String, transactionId: String): InteractorsResult<CarAssociationLevel?> {

        PIMSLogger.v("vin: $vin, transactionId: $transactionId")

        val subProfileResponse =
            networkManager.get<GetCarAssociationLevelResponse>(RequestFactory.forAssociationLevel(vin, transactionId),TokenType.CVSToken)

        PIMSLogger.d("$subProfileResponse")

        return when (subProfileResponse) {
            is NetworkResponse.Success -> {

                // For this request a Success is expected to carry a
                // GetCarAssociationLevelResponse.
                val getCarAssociationLevelResponse =
                    subProfileResponse.response as GetCarAssociationLevelResponse

                val listCarTitle = getCarAssociationLevelResponse.carTitle

                // Only the first car title is read, and any further entries are ignored.
                val carTitle = listCarTitle?.firstOrNull()

                // No title list, an empty list, or a first title that is not ACTIVE all give
                // Success(null), not Failure, so callers must treat null as "no active
                // association".
                if (carTitle == null || carTitle.status != Status.ACTIVE) {
                    InteractorsResult.Success(null)
                } else {
                    InteractorsResult.Success(data = carTitle.associationLevel)
                }
            }

            is NetworkResponse.Failure -> InteractorsResult.Failure(subProfileResponse.error)
        }
    }
}
