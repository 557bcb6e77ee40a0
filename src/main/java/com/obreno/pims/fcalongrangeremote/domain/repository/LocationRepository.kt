/*
 * Fetches a vehicle's last known location with a GET built by NetworkRequestFactory from the user
 * session's SDPR base URL, authorised with an SDP AWS token. The payload or error comes back
 * unchanged in a NetworkResponse.
 */
package com.obreno.pims.fcalongrangeremote.domain.repository

import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.FCAApiKey
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.pims.fcalongrangeremote.models.LocationResponse
import com.obreno.pims.fcalongrangeremote.provider.request.NetworkRequestFactory

internal class LocationRepository(private val communicationManager: ICommunicationManager,
                                  private val userSessionManager: IUserSessionManager) {

    /**
     * Fails with needBasicAuthentication when there is no user session, and with facadeNotInit
     * when the session gives no SDPR base URL. customerId and vin are not checked here.
     */
    suspend fun getLastKnownLocation(customerId: String?, vin: String?): NetworkResponse<LocationResponse> {
        val userSession = userSessionManager.getUserSession() ?: return NetworkResponse.Failure(
            PIMSFoundationError.needBasicAuthentication
        )
        val baseUrl = userSession.sdprBaseUrl() ?: return NetworkResponse.Failure(PIMSFoundationError.facadeNotInit)
        val request = NetworkRequestFactory.getLastKnownLocation(baseUrl, vin, customerId)
        val tokenType = TokenType.AWSToken(FCAApiKey.SDP)
        val response = communicationManager.get<LocationResponse>(
            request,
            tokenType
        )
        // The whole response is logged at debug level, whether it succeeded or failed.
        PIMSLogger.d(response.toString())
        return when (response) {
            is NetworkResponse.Success -> NetworkResponse.Success(response.response)
            is NetworkResponse.Failure -> NetworkResponse.Failure(response.error)
        }
    }
}
