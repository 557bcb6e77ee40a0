/*
 * Fetches vehicle information for a customer and VIN with a GET from NetworkRequestFactory, using
 * the injected IUserSession's base URL and a Cognito AWS token. Unlike the destination call, it
 * does not check the session's market first, so only a missing base URL stops the request.
 */
package com.obreno.pims.fcalongrangeremote.domain.repository

import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.FCAApiKey
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.pims.fcalongrangeremote.models.VehicleInformationResponse
import com.obreno.pims.fcalongrangeremote.provider.IUserSession
import com.obreno.pims.fcalongrangeremote.provider.request.NetworkRequestFactory

internal class VehicleInformationRepository(private val userSession: IUserSession,
                                            private val communicationManager: ICommunicationManager) {

    /**
     * A null base URL returns facadeNotInit before any network call. Otherwise, the response's
     * payload or error is re-wrapped unchanged.
     */
    suspend fun getVehicleInfo(customerId: String?, vin: String?): NetworkResponse<VehicleInformationResponse> {
        val baseUrl = userSession.baseUrl ?: return NetworkResponse.Failure(PIMSFoundationError.facadeNotInit)

        val request = NetworkRequestFactory.getVehicleInformation(baseUrl, vin, customerId)
        // COGNITO here, versus SDP in the location and destination calls, selects the token type
        // handed to the communication manager.
        val tokenType = TokenType.AWSToken(FCAApiKey.COGNITO)
        val response = communicationManager.get<VehicleInformationResponse>(
            request,
            tokenType
        )
        PIMSLogger.d(response.toString())
        return when (response) {
            is NetworkResponse.Success -> NetworkResponse.Success(response.response)
            is NetworkResponse.Failure -> NetworkResponse.Failure(response.error)
        }
    }
}
