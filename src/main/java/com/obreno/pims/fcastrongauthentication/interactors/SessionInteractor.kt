package com.obreno.pims.fcastrongauthentication.interactors

import android.net.Uri
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.extensions.asJson
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.FCAApiKey
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.tools.Utils
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.pims.fcastrongauthentication.model.Pin
import com.obreno.pims.fcastrongauthentication.utils.toBase64

/**
 * Session interactor permits to get a PIN code session identifier.
 *
 * @property applicationName the application name.
 * @property version version of the application.
 * @property network communication manager.
 * @property userSessionManager user session manager.
 */
internal class SessionInteractor constructor(
    private val applicationName: String,
    private val version: String,
    private val network: ICommunicationManager,
    private val userSessionManager: IUserSessionManager
) {
    /**
     * Execute function.
     *
     * @param customerId user uid.
     * @param pinCode pin code.
     * @return pin model.
     */
    @Suppress("DEPRECATION")
    internal suspend fun execute(customerId: String, pinCode: String): ResultInteractor<Pin> {
        val userSession = userSessionManager.getUserSession()
        // The session is read on every call, so the URL always uses the base URL of the current
        // session.
        val pinUrl = "${userSession?.pinBaseUrl()}/v1/accounts/$customerId/IGNITE/pin/authenticate/"
        val uri = Uri.parse(pinUrl)
        // clientrequestid and requestId are generated anew here, so each call carries fresh
        // identifiers.
        val headers: Map<String, String> = mapOf(
            "execute-api" to "execute-api",
            "x-clientapp-name" to applicationName,
            "content-type" to "application/json",
            "locale" to Utils.getLocale(),
            "x-originator-type" to "app",
            "clientrequestid" to Utils.generateClientRequestId(),
            "x-clientapp-version" to version,
            "requestId" to Utils.generateRandomHexString(16)
        )

        // The PIN is not sent as typed: it is Base64-encoded and wrapped in a one-field JSON body,
        // {"pin": "<encoded>"}.
        val bodyMap: Map<String, String> = mapOf("pin" to pinCode.toBase64())
        val request = NetworkRequest(
            Pin::class.java,
            uri,
            headers,
            null,
            bodyMap.asJson()
        )
        // Authenticates with an AWS token for the FCL API key, like the other interactors in this
        // package.
        val typeToken = TokenType.AWSToken(FCAApiKey.FCL)
        val result = network.post<Pin>(request, typeToken)
        PIMSLogger.d(result.toString())
        // The network error is passed on unchanged, unlike the Q&A interactors, which convert it.
        return when (result) {
            is NetworkResponse.Success -> ResultInteractor.Success(result.response)
            is NetworkResponse.Failure -> ResultInteractor.Failure(result.error)
        }
    }
}
