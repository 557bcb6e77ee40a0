/*
 * Sets or changes a customer's pin code through one authenticated network call. execute reads the
 * pin base URL from the current user session and builds a per-customer pin URL and a header set.
 * It then chooses the call by whether an old pin was supplied. With no old pin it calls update
 * with the new pin only, and otherwise it calls post with both pins. Pins are encoded with
 * toBase64 before they go into the JSON body, and the network outcome is turned into a
 * ResultInteractor that carries the returned Pin.
 */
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
 * Interactor to change customer pin code.
 */
internal class PinCodeInteractor(
    private val applicationName: String,
    private val version: String,
    private val network: ICommunicationManager,
    private val userSessionManager: IUserSessionManager
) {
    /**
     * Execute the interactor to change the customer pin code.
     *
     * @param customerId    The customer ID
     * @param pinCode       The new pin code
     * @param oldPinCode    The old pin code to be replaced. Blank if the pin code didn't exist before
     * @return  The result
     */
    internal suspend fun execute(
        customerId: String,
        pinCode: String,
        oldPinCode: String
    ): ResultInteractor<Pin> {
        PIMSLogger.v("")

        val userSession = this.userSessionManager.getUserSession()
        val baseUrl = userSession?.pinBaseUrl()
        val url = Uri.parse("$baseUrl/v1/accounts/$customerId/IGNITE/pin/")

        // clientrequestid and requestId are generated again on every execute call, so repeated
        // calls never reuse them.
        val headers = mapOf(
            "execute-api" to "execute-api",
            "x-clientapp-name" to applicationName,
            "content-type" to "application/json",
            "locale" to Utils.getLocale(),
            "x-originator-type" to "app",
            "clientrequestid" to Utils.generateClientRequestId(),
            "x-clientapp-version" to version,
            "requestId" to Utils.generateRandomHexString(16)
        )

        // isNotBlank treats whitespace as absent, so an oldPinCode of "   " takes the first-time
        // branch and sends only the new pin.
        val hasOldPin = oldPinCode.isNotBlank()
        val response = if (!hasOldPin) {
            val body = mapOf(
                "pin" to pinCode.toBase64()
            ).asJson()
            // Both branches send the same URL, the same headers and an AWS token for the FCL key.
            // Only the network method and the body fields differ.
            this.network.update<Pin>(
                request = NetworkRequest(
                    type = Pin::class.java,
                    url = url,
                    headers = headers,
                    null,
                    body = body
                ), tokenType = TokenType.AWSToken(
                    FCAApiKey.FCL
                )
            )
        } else {
            val body = mapOf(
                "oldPin" to oldPinCode.toBase64(),
                "newPin" to pinCode.toBase64()
            ).asJson()
            this.network.post<Pin>(
                request = NetworkRequest(
                    type = Pin::class.java,
                    url = url,
                    headers = headers,
                    null,
                    body = body
                ), tokenType = TokenType.AWSToken(
                    FCAApiKey.FCL
                )
            )
        }

        PIMSLogger.d(response.toString())
        // A Success wraps the parsed Pin, and a Failure passes the network error through
        // unchanged.
        return when (response) {
            is NetworkResponse.Success -> ResultInteractor.Success(response.response)
            is NetworkResponse.Failure -> ResultInteractor.Failure(response.error!!)
        }
    }
}
