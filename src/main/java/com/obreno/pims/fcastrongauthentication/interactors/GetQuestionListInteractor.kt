/*
 * Loads the security question list for a customer and reshapes it into plain string maps, so
 * callers need not know the response model. execute resolves the pin base URL from the session,
 * builds new headers, and sends a GET with an AWS token for the FCL key. On success, each
 * QuestionResponse becomes an id/text pair. On failure, a 403 is translated and other errors are
 * logged and returned.
 */
package com.obreno.pims.fcastrongauthentication.interactors

import android.net.Uri
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.withLog
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.FCAApiKey
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.tools.Utils
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.pims.fcastrongauthentication.model.QuestionResponse
import com.obreno.pims.fcastrongauthentication.requests.NetworkRequestFactory

class GetQuestionListInteractor(
    private val applicationName: String,
    private val version: String,
    private val network: ICommunicationManager,
    private val userSessionManager: IUserSessionManager
) {

    internal suspend fun execute(
        customerId: String
    ): ResultInteractor<Map<String, List<Map<String, String>>>> {
        // Without a session or a pin base URL, the elvis returns a needBasicAuth failure before
        // the URL or the request is built.
        val url = getUrl(userSessionManager.getUserSession()?.pinBaseUrl()
            ?: return ResultInteractor.Failure(PIMSFoundationError.needBasicAuth.withLog()), customerId)
        val request = NetworkRequestFactory.getQuestions(url, getHeaders(), null)

        // Example result: two questions with ids "1" and "2" become {"questions": [{"questionId":
        // "1", "question": …}, {"questionId": "2", "question": …}]}, in the response list's order.
        // An empty list yields {"questions": []}.
        return when (val result =
            network.get<List<QuestionResponse>>(request, TokenType.AWSToken(FCAApiKey.FCL)).dLog()) {
            is NetworkResponse.Success ->
                ResultInteractor.Success(
                    result = mapOf(
                        QUESTIONS to result.response.map { mapOf(
                            QUESTION_ID to it.questionId,
                            QUESTION to it.question
                        ) }
                    ).dLog()
                )
            is NetworkResponse.Failure -> {
                ResultInteractor.Failure(
                    error = when (result.error?.code) {
                        403 -> PIMSFoundationError.invalidParameter("pinCode").withLog()
                        else -> result.error.wLog()
                    }

                )
            }
        }
    }

    private fun getUrl(pinBaseUrl: String, customerId: String) =
        Uri.parse("$pinBaseUrl/v1/accounts/${customerId}/IGNITE/security/questions")

    /**
     * This is the same header set as the device status call, regenerated on each execute so the
     * request ids differ per call.
     */
    private fun getHeaders(): Map<String, String> {
        return mapOf(
            "execute-api" to "execute-api",
            "x-clientapp-name" to applicationName,
            "content-type" to "application/json",
            "locale" to Utils.getLocale(),
            "x-originator-type" to "app",
            "clientrequestid" to Utils.generateClientRequestId(),
            "x-clientapp-version" to version,
            "requestId" to Utils.generateRandomHexString(16),
        )
    }

    /**
     * These strings are the keys of the map returned by execute; callers read questions and their
     * fields by these names.
     */
    private companion object {
        const val QUESTIONS = "questions"
        const val QUESTION_ID = "questionId"
        const val QUESTION = "question"
    }


}
