/*
 * Fetches the customer's pin status with the qna feature query and returns it as a one-entry map
 * or an error. The user session is read first, since both the pin base URL and the customer id
 * come from it. A GET is then sent with an AWS token for the FCL key, and both the response and
 * any error are logged.
 */
package com.obreno.pims.fcastrongauthentication.interactors

import android.net.Uri
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.withLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.Either
import com.obreno.mmx.foundation.tools.FCAApiKey
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.pims.fcastrongauthentication.model.GetPinResponse
import com.obreno.pims.fcastrongauthentication.requests.NetworkRequestFactory

class GetPinCodeInteractor(
    private val communicationManager: ICommunicationManager,
    private val userSessionManager: IUserSessionManager
) {

    suspend fun execute(): Either<Map<String, Any>, PIMSError> {
        dLog()
        // A missing session or a missing customer id ends early with needBasicAuthentication,
        // before any request is built or sent.
        val userSession = userSessionManager.getUserSession()
            ?: return Either.Negative(PIMSFoundationError.needBasicAuthentication)
        val pinBaseUrl = userSession.pinBaseUrl()
        val customerId = userSession.customerId
            ?: return Either.Negative(PIMSFoundationError.needBasicAuthentication)
        val request = NetworkRequestFactory.getPinCode(getUrl(pinBaseUrl, customerId))

        return when (val result =
            communicationManager.get<GetPinResponse>(request, TokenType.AWSToken(FCAApiKey.FCL)).dLog()) {
            is NetworkResponse.Success -> {
                // The pin field is exposed under the key "status": a response whose pin is X
                // becomes mapOf("status" to X).
                Either.Positive(
                    mapOf(
                        "status" to (result.response.dLog() as GetPinResponse).pin
                    )
                )
            }
            is NetworkResponse.Failure -> {
                // A failure that carries no error object still yields a Negative, using
                // unknownError, so callers always receive an error value.
                Either.Negative(
                    (result.error ?: PIMSFoundationError.unknownError).withLog()
                )
            }
        }
    }

    /**
     * This is the device status path plus a trailing slash and the feature=qna query parameter.
     */
    private fun getUrl(
        baseUrl: String?, customerId: String
    ): Uri {
        return Uri.parse(
            "$baseUrl/v1/accounts/$customerId/IGNITE/pin/status/?feature=qna"
        )
    }
}
