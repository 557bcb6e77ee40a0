/*
 * Checks a one-time password for a customer against the server and returns the server's
 * ValidateOtpResponse. The PIN base URL comes from the current user session. The body holds the
 * scope value and a SHA-256 hash of the OTP, so the raw code is never posted. The dLog, wLog and
 * withLog extensions are chained inline, and the value each returns is used in place, so logging
 * does not change the flow.
 */
package com.obreno.pims.fcastrongauthentication.interactors

import android.net.Uri
import com.google.gson.JsonParseException
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.internalGson
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.extensions.withLog
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.FCAApiKey
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.pims.fcastrongauthentication.commands.OtpScope
import com.obreno.pims.fcastrongauthentication.extensions.toQuestionAndAnswerError
import com.obreno.pims.fcastrongauthentication.model.ValidateOtpResponse
import com.obreno.pims.fcastrongauthentication.requests.NetworkRequestFactory
import com.obreno.pims.fcastrongauthentication.utils.toSha256

internal class SetValidateOtpInteractor(private val network: ICommunicationManager,
                                        private val userSessionManager: IUserSessionManager) {

    internal suspend fun execute(customerId: String,
                                 otpScope: OtpScope,
                                 otp: String): ResultInteractor<ValidateOtpResponse> {
        // With no session or no base URL, the call fails at once with a logged invalidParameter
        // error and makes no network request.
        val baseUrl = userSessionManager.getUserSession()?.pinBaseUrl() ?: run {
            return ResultInteractor.Failure(PIMSFoundationError.invalidParameter("base url").withLog())
        }

        // The JSON keys are otpScope and otp, and the otp value holds the hash, not the digits the
        // user entered.
        val body = mapOf("otpScope" to otpScope.value, "otp" to otp.toSha256())
        // A JsonParseException from Gson leaves the body as "{}", which is then posted unchanged.
        val json = try {
            internalGson.toJson(body, Map::class.java)
        } catch (e: JsonParseException) {
            "{}"
        }

        val request = NetworkRequestFactory.validateOtp(getUrl(baseUrl = baseUrl, customerId = customerId), json)

        // r is the logged response, so the Success branch can still read r.response.
        return when (val r = network.post<ValidateOtpResponse>(request, TokenType.AWSToken(FCAApiKey.FCL)).dLog()) {
            is NetworkResponse.Success -> {
                ResultInteractor.Success(r.response).dLog()
            }
            is NetworkResponse.Failure -> {
                // If the failure carries no error, the safe call keeps it null and Failure
                // receives null.
                val error = r.error.wLog().let { it?.toQuestionAndAnswerError() }.wLog()
                ResultInteractor.Failure(error)
            }
        }
    }

    /**
     * For example, base b and customer 42 give b/v1/accounts/42/validateOTP.
     */
    private fun getUrl(baseUrl: String, customerId: String): Uri = Uri.parse("$baseUrl/v1/accounts/$customerId/validateOTP")

}
