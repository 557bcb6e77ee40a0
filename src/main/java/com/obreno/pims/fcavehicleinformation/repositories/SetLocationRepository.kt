/*
 * Requests the vehicle's present location by posting a command to the account's cloud service,
 * gated by a PIN session token. The public method checks the user session and VIN, then gets an
 * OTP token through getSuspendToken. Only when that succeeds does it pass the session, token and
 * VIN to the private request builder. The builder posts a JSON body with the command and PIN,
 * authorised with a Cognito AWS token, and maps the result to Either.
 */
package com.obreno.pims.fcavehicleinformation.repositories

import android.net.Uri
import com.google.gson.JsonParseException
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.internalGson
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.Either
import com.obreno.mmx.foundation.tools.FCAApiKey
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.tools.UserSession
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.mmx.foundation.userSession.model.TokenResponse
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import com.obreno.pims.fcavehicleinformation.model.SetLocationResponse
import com.obreno.pims.fcavehicleinformation.utils.CommandType
import com.obreno.pims.fcavehicleinformation.utils.getSuspendToken

class SetLocationRepository(
    private val vehicleSessionManager: IVehicleSessionManager,
    private val communicationManager: ICommunicationManager,
    private val userSessionManager: IUserSessionManager
) {
    suspend fun getPresentLocation(): Either<SetLocationResponse, PIMSError> {
        dLog()
        // The session is checked before the VIN, the reverse of GetLocationRepository, so a call
        // with both missing reports needBasicAuthentication.
        val userSession = userSessionManager.getUserSession()
        if (userSession == null) {
            val error = PIMSFoundationError.needBasicAuthentication.wLog()
            return Either.Negative(error)
        }

        if (vehicleSessionManager.userVIN.isNullOrEmpty()) {
            val error = PIMSFoundationError.paramNotSet("VIN")
            PIMSLogger.w(error)
            return Either.Negative(error)
        }
        // The non-null assertion depends on the check just above; the VIN is read from the session
        // a second time here.
        val vin = vehicleSessionManager.userVIN!!

        // get PIN session token
        return when (val tokenresponse = userSessionManager.getSuspendToken(TokenType.OTPToken).dLog()) {
            is TokenResponse.Success -> getLocation(
                userSession = userSession,
                pin = tokenresponse.token,
                vin = vin
            )

            is TokenResponse.Failure -> return Either.Negative(tokenresponse.error ?: PIMSFoundationError.unknownError("Pin token error empty."))
        }
    }

    /**
     * This runs only after a PIN token has been obtained. The PIN travels in the body, while the
     * request itself is authorised with a separate Cognito AWS token.
     */
    private suspend fun getLocation(
        userSession: UserSession,
        pin: String,
        vin: String
    ): Either<SetLocationResponse, PIMSError> {

        // The body is a two-entry map, with the VF command value under command and the OTP token
        // under pinAuth.
        val postBody = mapOf("command" to CommandType.VF.value, "pinAuth" to pin)
        // serialization failures fall back to an empty JSON object
        var body = "{}"
        try {
            body = internalGson.toJson(postBody, Map::class.java)
        } catch (e: JsonParseException) {
        }
        // This URL ends at /location with no lastknown segment, and unlike the GET path the
        // request carries the body above.
        val uri = Uri.parse("${userSession.sdprBaseUrl()}/v1/accounts/${userSession.customerId}/vehicles/$vin/location")
        val request = NetworkRequest(SetLocationResponse::class.java, uri, emptyMap(), null, body)
        val response = communicationManager.post<SetLocationResponse>(request, TokenType.AWSToken(FCAApiKey.COGNITO))

        return when (response) {
            is NetworkResponse.Success -> {
                // The response is serialized only for the debug log; the value returned is
                // response.response as received.
                var json = "{}"
                val responseBody = response.response
                if (responseBody != null) {
                    try {
                        json = internalGson.toJson(responseBody, SetLocationResponse::class.java)
                    } catch (e: JsonParseException) {
                    }
                }
                PIMSLogger.d(json)
                Either.Positive(response.response)
            }

            is NetworkResponse.Failure -> {
                PIMSLogger.w("${response.error}")
                // A missing error object becomes unknownError, so a Failure always maps to a
                // Negative that carries an error.
                Either.Negative(response.error ?: PIMSFoundationError.unknownError)
            }
        }
    }
}
