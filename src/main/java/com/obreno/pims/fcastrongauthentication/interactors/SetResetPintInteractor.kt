/*
 * Sends a PIN reset for one customer and reports whether it succeeded. It reads the PIN base URL
 * from the current user session, turns each Answer into an AnswerResponse, and Base64-encodes the
 * PIN. It serializes both as a ResetPinResponse JSON body and posts it with an AWSToken keyed by
 * FCAApiKey.FCL. A success yields only Unit, while a network failure is mapped by
 * toQuestionAndAnswerError.
 */
package com.obreno.pims.fcastrongauthentication.interactors

import android.net.Uri
import com.google.gson.JsonParseException
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.extensions.internalGson
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.FCAApiKey
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.pims.fcastrongauthentication.extensions.toQuestionAndAnswerError
import com.obreno.pims.fcastrongauthentication.model.Answer
import com.obreno.pims.fcastrongauthentication.model.AnswerResponse
import com.obreno.pims.fcastrongauthentication.model.ResetPinResponse
import com.obreno.pims.fcastrongauthentication.requests.NetworkRequestFactory
import com.obreno.pims.fcastrongauthentication.utils.toBase64

internal class SetResetPintInteractor(private val network: ICommunicationManager,
                                      private val userSessionManager: IUserSessionManager) {

    internal suspend fun execute(customerId: String,
                                 answerList: List<Answer>,
                                 pin: String): ResultInteractor<Any> {
        // With no session or no base URL, a logged invalidParameter failure is returned and no
        // request is sent.
        val baseUrl = userSessionManager.getUserSession()?.pinBaseUrl() ?: run {
            PIMSFoundationError.invalidParameter("base url").let {
                PIMSLogger.w(it)
                return ResultInteractor.Failure(it)
            }
        }
        val answer = answerList.map { it -> AnswerResponse(answer = it.answer, questionId = it.questionId) }
        // Removes any newline characters from the Base64 output so the encoded PIN is one unbroken
        // string value.
        val encodedPin = pin.toBase64().replace("\n", "")
        val result = ResetPinResponse(answer, encodedPin)

        val request = NetworkRequestFactory.setResetPin(getUrl(baseUrl = baseUrl, customerId = customerId), getResetPinJson(result))
        val r = network.post<ResetPinResponse>(request, TokenType.AWSToken(FCAApiKey.FCL))
        PIMSLogger.d(r.toString())
        return when (r) {
            is NetworkResponse.Success -> {
                // The response body is not used, so callers learn only that the reset succeeded.
                ResultInteractor.Success(Unit).also { PIMSLogger.d(it.toString()) }
            }
            is NetworkResponse.Failure -> {
                val error = r.error
                PIMSLogger.w(error)
                // A null error stays null through the safe call, so the Failure may carry null.
                val questionError = error?.toQuestionAndAnswerError()
                PIMSLogger.w(questionError)
                ResultInteractor.Failure(questionError)
            }
        }
    }

    /**
     * If Gson throws JsonParseException, the body becomes "{}" and the request is still posted.
     */
    private fun getResetPinJson(result: ResetPinResponse) = try {
        internalGson.toJson(result, ResetPinResponse::class.java)
    } catch (e: JsonParseException) {
        "{}"
    }

    /**
     * For example, base b and customer 42 give b/v1/accounts/42/IGNITE/pin/reset.
     */
    private fun getUrl(baseUrl: String, customerId: String): Uri = Uri.parse("$baseUrl/v1/accounts/$customerId/IGNITE/pin/reset")

}
