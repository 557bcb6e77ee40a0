package com.obreno.pims.longrangeremote.mph.api

import com.obreno.mmx.foundation.communication.CommunicationManager
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.pims.longrangeremote.mph.api.responses.VehicleIdResponse
import com.obreno.pims.longrangeremote.mph.api.responses.VehicleResponse

/**
 * RemoteDataSource provides basic server side APIs to request.
 *
 * @property communicationManager is used to send request
 */
class RemoteDataSource(
    private val communicationManager: CommunicationManager
) {

    /**
     * Retrieve user's vehicles VIN.
     *
     * @param request Network request to send
     * @return NetworkResponse containing user's VIN data
     */
    suspend fun getUserVehicles(request: NetworkRequest): NetworkResponse<VehicleIdResponse> {
        // The request is logged in full; both calls authenticate with the CVS token.
        PIMSLogger.v("request: $request")
        return communicationManager.get(request, TokenType.CVSToken)
    }

    /**
     * Retrieve vehicle status.
     *
     * @param request Network request to send
     * @return NetworkResponse containing vehicle status data
     */
    suspend fun getVehicleStatus(
        request: NetworkRequest
    ): NetworkResponse<VehicleResponse> {
        PIMSLogger.v("request: $request")
        // The type argument is explicit because the result is inspected here instead of being
        // returned directly.
        val result = communicationManager.get<VehicleResponse>(
            request,
            TokenType.CVSToken
        )
        PIMSLogger.d("result: $result")
        // Rewraps the outcome into a new Success or Failure carrying the same response or error.
        // This when has no else branch, so any new NetworkResponse subtype will fail to compile
        // here.
        return when (result) {
            is NetworkResponse.Success ->
                NetworkResponse.Success(result.response)
            is NetworkResponse.Failure ->
                NetworkResponse.Failure(result.error)
        }
    }
}
