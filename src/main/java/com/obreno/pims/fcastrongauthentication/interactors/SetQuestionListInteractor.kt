/*
 * Uploads a customer's security questions and answers to the account's IGNITE security questions
 * endpoint and reports only success or failure. execute takes the PIN base URL from the user
 * session and Base64-encodes each answer, leaving the question text unchanged. It wraps the pairs
 * in SecurityQuestionAndAnswerBody, serializes that to JSON and sends it with
 * NetworkRequestFactory.setQuestions and an AWS token type. Failure errors are logged and passed
 * through toQuestionAndAnswerError.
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
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.FCAApiKey
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.pims.fcastrongauthentication.extensions.toQuestionAndAnswerError
import com.obreno.pims.fcastrongauthentication.model.QuestionAndAnswer
import com.obreno.pims.fcastrongauthentication.model.QuestionAndAnswerBody
import com.obreno.pims.fcastrongauthentication.model.SecurityQuestionAndAnswerBody
import com.obreno.pims.fcastrongauthentication.requests.NetworkRequestFactory
import com.obreno.pims.fcastrongauthentication.utils.toBase64

internal class SetQuestionListInteractor constructor(
    private val network: ICommunicationManager,
    private val userSessionManager: IUserSessionManager
) {

    internal suspend fun execute(
        customerId: String,
        questionAndAnswers: List<QuestionAndAnswer>
    ): ResultInteractor<Unit> {
        // With no session, or no PIN base URL in it, this returns an invalid-parameter Failure and
        // sends nothing.
        val baseUrl = userSessionManager.getUserSession()?.pinBaseUrl()
            ?: return ResultInteractor.Failure(PIMSFoundationError.invalidParameter("base url").withLog())
        PIMSLogger.d("BaseURL:$baseUrl")
        val questionAndAnswersRequest = questionAndAnswers.map {
            // Line breaks are stripped after encoding, so any that toBase64 emits never reach the
            // JSON. For example, "ab\ncd" becomes "abcd". Input order is kept, and an empty list
            // yields a body with an empty list.
            QuestionAndAnswerBody(it.question, it.answer.toBase64().replace("\n", ""))
        }
        val securityQuestionAndAnswerBody = SecurityQuestionAndAnswerBody(questionAndAnswersRequest)
        val url = getUrl(baseUrl, customerId)
        // Falls back to an empty JSON object when serialization fails
        val body = try {
            internalGson.toJson(securityQuestionAndAnswerBody, SecurityQuestionAndAnswerBody::class.java)
        } catch (error: JsonParseException) {
            "{}"
        }
        val request = NetworkRequestFactory.setQuestions(url = url, body = body)
        val typeToken = TokenType.AWSToken(FCAApiKey.FCL)
        // The request goes through network.update rather than post. A Unit result means only the
        // outcome matters.
        return when (val result = network.update<Unit>(request, typeToken).dLog()) {
            is NetworkResponse.Success -> ResultInteractor.Success(Unit).dLog()
            is NetworkResponse.Failure -> ResultInteractor.Failure(result.error.wLog()?.toQuestionAndAnswerError().wLog())
        }
    }

    /**
     * For example, baseUrl "B" and customerId "42" give
     * "B/v1/accounts/42/IGNITE/security/questions".
     */
    private fun getUrl(baseUrl: String, customerId: String) =
        Uri.parse("${baseUrl}/v1/accounts/${customerId}/IGNITE/security/questions")
}
