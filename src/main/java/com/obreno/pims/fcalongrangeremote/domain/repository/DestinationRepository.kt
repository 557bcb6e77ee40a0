/*
 * Sends a destination command for a vehicle as a POST built by NetworkRequestFactory and
 * authorised with an SDP AWS token. The network result is returned unchanged in a new
 * NetworkResponse. The injected IUserSession must have a non-blank market and a base URL before
 * any request is made.
 */
package com.obreno.pims.fcalongrangeremote.domain.repository

import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.FCAApiKey
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.pims.fcalongrangeremote.models.CommandResponse
import com.obreno.pims.fcalongrangeremote.models.DestinationParams
import com.obreno.pims.fcalongrangeremote.provider.IUserSession
import com.obreno.pims.fcalongrangeremote.provider.request.NetworkRequestFactory
import com.obreno.pims.fcalongrangeremote.utils.FCALRRError

internal class DestinationRepository(private val communicationManager: ICommunicationManager,
                                     private val userSession: IUserSession) {

    /**
     * vin, customerId and destinationParams go to the request factory unchecked, so nulls are not
     * rejected here. A blank market counts as missing authentication and is logged as a warning
     * before failing.
     */
    suspend fun setDestination(vin: String?, customerId: String?, destinationParams: DestinationParams?): NetworkResponse<CommandResponse> {
        if(userSession.market.isBlank()) {
            PIMSLogger.w(FCALRRError.needBasicAuth.toString())
            return NetworkResponse.Failure(PIMSFoundationError.needBasicAuthentication)
        }
        // A null base URL means the session was not set up, so the call fails with facadeNotInit.
        val baseUrl = userSession.baseUrl ?: return NetworkResponse.Failure(PIMSFoundationError.facadeNotInit)
        val request = NetworkRequestFactory.getDestination(baseUrl, vin, customerId, destinationParams)
        val tokenType = TokenType.AWSToken(FCAApiKey.SDP)
        val response = communicationManager.post<CommandResponse>(
            request,
            tokenType
        )
        PIMSLogger.d(response.toString())
        // Re-wrapping keeps the payload and error as they are. Unlike the clearing-status call, a
        // null error is passed on rather than replaced with unknownError.
        return when (response) {
            is NetworkResponse.Success -> NetworkResponse.Success(response.response)
            is NetworkResponse.Failure -> NetworkResponse.Failure(response.error)
        }
    }
}
