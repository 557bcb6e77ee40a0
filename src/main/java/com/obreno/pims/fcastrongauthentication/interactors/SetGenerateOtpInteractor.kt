/*
 * Posts a customer's notification preference and OTP scope to the account's generateOTP endpoint
 * and reports only success or failure. execute reads the PIN base URL from the current user
 * session and builds the address with getUrl. It serializes the two values into a JSON body and
 * sends it through NetworkRequestFactory.generateOtp with an AWS token type. Both outcomes pass
 * through the logging extensions, and a failure's error goes through toQuestionAndAnswerError.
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
import com.obreno.pims.fcastrongauthentication.commands.NotificationPreferences
import com.obreno.pims.fcastrongauthentication.commands.OtpScope
import com.obreno.pims.fcastrongauthentication.extensions.toQuestionAndAnswerError
import com.obreno.pims.fcastrongauthentication.requests.NetworkRequestFactory

internal class SetGenerateOtpInteractor constructor(
    private val network: ICommunicationManager,
    private val userSessionManager: IUserSessionManager
) {
    internal suspend fun execute(
        customerId: String,
        notificationPreferences: NotificationPreferences,
        otpScope: OtpScope
    ): ResultInteractor<Unit> {
        // With no user session, or no PIN base URL in it, this returns an invalid-parameter
        // Failure before any network call is made.
        val baseUrl = userSessionManager.getUserSession()?.pinBaseUrl()
            ?: return ResultInteractor.Failure(PIMSFoundationError.invalidParameter("base url").withLog())
        val url = getUrl(baseUrl, customerId)
        // notifPreferences is sent as a one-element array holding the single preference value,
        // while otpScope is sent as a plain value.
        val notificationPreferenceJson = mapOf(
            "notifPreferences" to arrayOf(notificationPreferences.value),
            "otpScope" to otpScope.value,
        )
        // Falls back to an empty JSON object when serialization fails
        val body = try {
            // Map is passed as the declared type, so Gson serializes the map's entries as JSON
            // fields.
            internalGson.toJson(notificationPreferenceJson, Map::class.java)
        } catch (error: JsonParseException) {
            "{}"
        }
        val request = NetworkRequestFactory.generateOtp(url = url, body = body)
        val typeToken = TokenType.AWSToken(FCAApiKey.FCL)
        // The response is typed Unit, so no body is read, and only the Success or Failure branch
        // decides the result.
        return when (val result = network.post<Unit>(request, typeToken).dLog()) {
            is NetworkResponse.Success -> ResultInteractor.Success(Unit).dLog()
            is NetworkResponse.Failure -> ResultInteractor.Failure(result.error.wLog()?.toQuestionAndAnswerError().wLog())
        }
    }

    /**
     * For example, baseUrl "B" and customerId "42" give "B/v1/accounts/42/generateOTP". The
     * customerId is inserted without escaping.
     */
    private fun getUrl(baseUrl: String, customerId: String) =
        Uri.parse("${baseUrl}/v1/accounts/$customerId/generateOTP")
}
