/*
 * Resets a customer's pin by sending their security question answers, the new pin and a token.
 * execute first needs a pin base URL from the user session. It then builds the security profile
 * URL, serializes a body of encoded answers, the encoded pin and the raw token, and posts it with
 * an AWS token. Only success or failure matters, because the reply body is ignored and errors are
 * converted into question-and-answer errors.
 */
package com.obreno.pims.fcastrongauthentication.interactors

import android.net.Uri
import com.google.gson.JsonParseException
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.internalGson
import com.obreno.mmx.foundation.extensions.withLog
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.FCAApiKey
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.pims.fcastrongauthentication.extensions.toQuestionAndAnswerError
import com.obreno.pims.fcastrongauthentication.model.QuestionAndAnswer
import com.obreno.pims.fcastrongauthentication.requests.NetworkRequestFactory
import com.obreno.pims.fcastrongauthentication.utils.toBase64

internal class ResetPinUsingSecurityQuestionsInteractor(
    private val network: ICommunicationManager,
    private val userSessionManager: IUserSessionManager
) {
    internal suspend fun execute(
        customerId: String,
        questionAndAnswers: List<QuestionAndAnswer>,
        pin: String,
        token: String
    ): ResultInteractor<Unit> {
        // Without a session or a base URL, execute fails early with an invalid parameter error and
        // makes no network call.
        val baseUrl = userSessionManager.getUserSession()?.pinBaseUrl()
            ?: return ResultInteractor.Failure(
                PIMSFoundationError.invalidParameter(
                    "base url"
                ).withLog()
            )

        val url: Uri = getUrl(baseUrl, customerId)

        val bodyMap = mapOf(
            "questions" to questionAndAnswers.map {
                // New objects are built so that only the answer is encoded, while the question
                // text and the caller's list stay as given.
                QuestionAndAnswer(
                    question = it.question,
                    answer = it.answer.toBase64()
                )
            },
            "pin" to pin.toBase64(),
            "token" to token
        )
        // Falls back to an empty JSON object when serialization fails
        val body: String = try {
            internalGson.toJson(bodyMap, Map::class.java)
        } catch (e: JsonParseException) {
            "{}"
        }

        val request: NetworkRequest = NetworkRequestFactory.resetPinUsingSecurityQuestions(
            url = url,
            body = body
        )

        // The call is typed as Any because the response content is never read.
        val response = network.post<Any>(
            request = request,
            tokenType = TokenType.AWSToken(FCAApiKey.FCL)
        ).dLog()

        return when (response) {
            is NetworkResponse.Success -> ResultInteractor.Success(Unit).dLog()
            is NetworkResponse.Failure -> {
                // The error may be null, and the safe call then leaves the Failure carrying null
                // instead of a converted error.
                val error: PIMSError? = response.error.wLog()
                ResultInteractor.Failure<Unit>(error?.toQuestionAndAnswerError().wLog())
            }
        }
    }

    private fun getUrl(baseUrl: String, customerId: String): Uri =
        Uri.parse("$baseUrl/v1/accounts/$customerId/IGNITE/security/profile")
}
