/*
 * Fetches a customer token and turns the network outcome into an ApiResult. getCustomerAtToken
 * builds the request with RequestFactory and sends a GET, typed to CustomerAtResponse, through the
 * shared network manager using the TokenType.CVSToken token kind.
 */
package com.obreno.pims.basicauthentication.api.customer

import com.obreno.mmx.foundation.communication.CommunicationManager
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.pims.basicauthentication.api.customer.response.CustomerAtResponse
import com.obreno.pims.basicauthentication.api.request.RequestFactory
import com.obreno.pims.basicauthentication.network.result.ApiResult

open class CustomerAtHttp(private val communicationManager: CommunicationManager) {


        suspend fun getCustomerAtToken(): ApiResult<CustomerAtResponse> {
            dLog()
            val request = RequestFactory.getCustomerAt().dLog()
            // Success returns the parsed body. A failure with no error object becomes PIMSError
            // 2000 "Unknown error", so Failure never carries a null error.
            return when (val networkResponse = communicationManager.networkManager.get<CustomerAtResponse>(request, TokenType.CVSToken)) {
                is NetworkResponse.Success -> ApiResult.Success(networkResponse.response)
                is NetworkResponse.Failure -> ApiResult.Failure(networkResponse.error ?: PIMSError(2000, "Unknown error"))
            }
        }


}
