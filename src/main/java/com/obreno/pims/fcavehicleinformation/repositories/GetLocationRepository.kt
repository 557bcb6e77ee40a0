/*
 * Fetches the vehicle's last known location from the account's cloud service and returns Either,
 * Positive with a GetLocationResponse or Negative with a PIMSError. The class keeps no state; each
 * call reads the VIN and the user session, sends a GET authorised with a Cognito AWS token, and
 * maps the network result.
 */
package com.obreno.pims.fcavehicleinformation.repositories

import android.net.Uri
import com.google.gson.JsonParseException
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.extensions.internalGson
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.Either
import com.obreno.mmx.foundation.tools.FCAApiKey
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import com.obreno.pims.fcavehicleinformation.repositories.models.GetLocationResponse

class GetLocationRepository(
        private val vehicleSessionManager: IVehicleSessionManager,
        private val communicationManager: ICommunicationManager,
        private val userSessionManager: IUserSessionManager
) {

    suspend fun getLocation(): Either<GetLocationResponse, PIMSError> {
        PIMSLogger.v("")

        val vin: String? = vehicleSessionManager.userVIN

        // An empty VIN is rejected like a null one, so no request is built with a blank vehicle
        // path segment.
        if (vin.isNullOrEmpty()) {
            val error = PIMSFoundationError.paramNotSet("VIN")
            PIMSLogger.w(error)
            return Either.Negative(error)
        }

        // This is checked after the VIN, so when both the VIN and the session are missing, the
        // error reported is the missing VIN.
        val userSession = userSessionManager.getUserSession()
        if (userSession == null) {
            val error = PIMSFoundationError.needBasicAuthentication
            PIMSLogger.w(error)
            return Either.Negative(error)
        }

        // For a base URL B, customer 7 and VIN ABC, this gives
        // B/v1/accounts/7/vehicles/ABC/location/lastknown.
        val uri = Uri.parse("${userSession.sdprBaseUrl()}/v1/accounts/${userSession.customerId}/vehicles/$vin/location/lastknown")
        val request = NetworkRequest(GetLocationResponse::class.java, uri, emptyMap(), null, null)
        val response = communicationManager.get<GetLocationResponse>(request, TokenType.AWSToken(FCAApiKey.COGNITO))

        return when (response) {
            is NetworkResponse.Success -> {
                // serialization failures fall back to an empty JSON object
                var json = "{}"
                // The body is turned back into JSON only for the debug log; the caller gets the
                // deserialized object, not this string.
                val body = response.response
                if (body != null) {
                    try {
                        json = internalGson.toJson(body, GetLocationResponse::class.java)
                    } catch (e: JsonParseException) {
                    }
                }
                PIMSLogger.d(json)
                Either.Positive(response.response)
            }
            is NetworkResponse.Failure -> {
                // A failure that has no error object still gives a Negative result, using the
                // generic unknownError.
                val error = response.error ?: PIMSFoundationError.unknownError
                PIMSLogger.w(response.error)
                Either.Negative(error)
            }
        }
    }
}
