/*
 * Asks the pin service whether a customer's pin is configured and wraps the reply in a
 * ResultInteractor. execute builds the status URL from the session's pin base URL and attaches
 * headers created for that call. It then sends a GET authorized with an AWS token for the FCL key.
 * Either outcome is logged at debug level before it is returned.
 */
package com.obreno.pims.fcastrongauthentication.interactors

import android.net.Uri
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.FCAApiKey
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.tools.Utils
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.pims.fcastrongauthentication.model.PinConfiguredResponse
import com.obreno.pims.fcastrongauthentication.requests.NetworkRequestFactory

class DeviceActivationInteractor(
    private val applicationName: String,
    private val version: String,
    private val network: ICommunicationManager,
    private val userSessionManager: IUserSessionManager
) {

    internal suspend fun execute(
        customerId: String
    ): ResultInteractor<PinConfiguredResponse> {
        val url = Uri.parse(
            "${userSessionManager.getUserSession()?.pinBaseUrl()}/v1/accounts/$customerId/IGNITE/pin/status"
        )
        val request = NetworkRequestFactory.getDeviceStatus(url, getHeader(applicationName, version), null)

        // The when covers both NetworkResponse cases, so no else branch is needed. A failure
        // carries the network layer's error object unchanged into ResultInteractor.Failure.
        return when (val result = network.get<PinConfiguredResponse>(request, TokenType.AWSToken(FCAApiKey.FCL))) {
            is NetworkResponse.Success -> {
                PIMSLogger.d(result.toString())
                ResultInteractor.Success(result.response)
            }
            is NetworkResponse.Failure -> {
                PIMSLogger.d(result.toString())
                ResultInteractor.Failure(result.error)
            }
        }
    }


    /**
     * The map is rebuilt on every execute, so clientrequestid and requestId get new generated
     * values per request and locale reflects the device locale at call time. The parameters shadow
     * the constructor properties of the same name.
     */
    private fun getHeader(applicationName: String, version: String): Map<String, String> {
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


}
