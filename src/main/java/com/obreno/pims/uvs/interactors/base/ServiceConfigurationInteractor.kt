/*
 * Loads the configuration for a set of services using a CVS token and turns the outcome into an
 * InteractorResult. A blank services string fails with a missing-parameter error and sends no
 * request. Otherwise the raw result is logged before it is mapped.
 */
package com.obreno.pims.uvs.interactors.base

import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.pims.uvs.api.RequestFactory
import com.obreno.pims.uvs.api.models.ConfigurationResponse
import com.obreno.pims.uvs.interactors.InteractorResult
import com.obreno.pims.uvs.utils.PimsErrorFactory

class ServiceConfigurationInteractor(private val communicationManager: ICommunicationManager) {

    suspend fun execute(services: String, transactionId: String): InteractorResult<ConfigurationResponse> {
        PIMSLogger.v("services: $services, transactionId: $transactionId")
        return if (services.isNotBlank()) {
            // The factory takes the transaction id first and services second, the reverse of
            // execute's own parameter order.
            val request = RequestFactory.forServicesConfiguration(transactionId, services)
            val result = communicationManager.get<ConfigurationResponse>(request, TokenType.CVSToken)
            PIMSLogger.d("result: $result")
            when (result) {
                is NetworkResponse.Success -> InteractorResult.Success(result.response)
                is NetworkResponse.Failure -> InteractorResult.Failure(result.error!!)
            }
        } else {
            PIMSLogger.w("services is blank")
            InteractorResult.Failure(PimsErrorFactory.missingParams("services"))
        }
    }
}
