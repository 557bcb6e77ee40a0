/*
 * Fetches the user's trusted phone number from the backend and returns it as a String result, with
 * an empty string meaning "no phone". The request goes through the communication manager as a GET
 * authorised with a CVSToken, run on the IO dispatcher. A success without a number is mapped to
 * that empty string, as is one specific error code. Any other error is passed on as a Failure.
 */
package com.obreno.pims.strongauthentication.interactors

import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.pims.strongauthentication.api.RequestFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetTrustPhoneInteractor(private val communicationManager: ICommunicationManager) {
    suspend fun execute(): ResultInteractor<String> {
        PIMSLogger.v("")

        val request = RequestFactory.forGetTrustPhone()

        val apiResult = withContext(Dispatchers.IO) {
            communicationManager.get<Map<String, String?>>(request = request, tokenType = TokenType.CVSToken)
        }
        PIMSLogger.v("apiResult: $apiResult")
        return when (apiResult) {
            is NetworkResponse.Success -> {
                with(apiResult.response) {
                    // The map's values are nullable, so this lookup gives null both for an absent
                    // key and for an explicit null.
                    this["mobile_phone"]
                }.let {
                    ResultInteractor.Success(it ?: "")
                }
            }
            is NetworkResponse.Failure -> {
                // Error code 2203 is treated as "no trusted phone" rather than a failure
                if (apiResult.error?.code == 2203) {
                    ResultInteractor.Success("")
                } else {
                    ResultInteractor.Failure(apiResult.error!!)
                }
            }
        }
    }
}
