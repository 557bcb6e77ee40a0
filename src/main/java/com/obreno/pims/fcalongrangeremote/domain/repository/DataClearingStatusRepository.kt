/*
 * Fetches the latest status of the ROCLRPERSDATA remote command for the session's vehicle and
 * returns it as an Either. The user session supplies the base URL and customer id, and the vehicle
 * session supplies the VIN. The request goes out as a GET through the communication manager with a
 * Cognito AWS token, and only the status field of the parsed response is kept.
 */
package com.obreno.pims.fcalongrangeremote.domain.repository

import android.net.Uri
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.Either
import com.obreno.mmx.foundation.tools.FCAApiKey
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import com.obreno.pims.fcalongrangeremote.models.ClearingDataStatus
import com.obreno.pims.fcalongrangeremote.models.ClearingDataStatusResponse
import java.lang.reflect.Type

internal class DataClearingStatusRepository(private val vehicleSessionManager: IVehicleSessionManager,
                                            private val userSessionManager: IUserSessionManager,
                                            private val communicationManager: ICommunicationManager) {

    /**
     * Returns Negative without any network call when there is no user session or no VIN.
     * Otherwise, Positive carries the response's status.
     */
    suspend fun getDataClearingStatus(): Either<ClearingDataStatus, PIMSError> {
        val userSession = userSessionManager.getUserSession() ?: return Either.Negative(PIMSFoundationError.needBasicAuthentication)
        val vin = vehicleSessionManager.userVIN ?: return Either.Negative(PIMSFoundationError.missingParameter("vin"))
        // Build our path and url
        val path = "${userSession.sdprBaseUrl()}/v1/accounts/${userSession.customerId}/vehicles/$vin/remote/ROCLRPERSDATA/last-status"
        val uri = Uri.parse(path)

        // Do our request and map the response or its error
        val internalModel = ClearingDataStatusResponse::class.java

        // Passing the Class as a Type lets the network layer parse the body into
        // ClearingDataStatusResponse. No headers, query parameters or body are sent.
        val networkRequest = NetworkRequest(
            type = internalModel as Type,
            url = uri,
            headers = emptyMap(),
            queries = emptyMap(),
            body = null
        )

        val response = communicationManager.get<ClearingDataStatusResponse>(
            networkRequest,
            TokenType.AWSToken(FCAApiKey.COGNITO)
        )

        return when (response) {
            is NetworkResponse.Success -> {
                val publicModel = response.response.status
                Either.Positive(publicModel)
            }
            is NetworkResponse.Failure -> {
                // A Failure with a null error still becomes a Negative, falling back to
                // unknownError so callers always receive a PIMSError.
                Either.Negative(response.error ?: PIMSFoundationError.unknownError)
            }
        }
    }
}
