/*
 * Builds network request descriptions for this module.
 */
package com.obreno.pims.basicauthentication.api.request

import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.pims.basicauthentication.api.customer.response.CustomerAtResponse

object RequestFactory{

    /**
     * Each call builds a new request with empty headers and queries and no body, and its response
     * is parsed as CustomerAtResponse.
     */
    fun getCustomerAt(): NetworkRequest {
        return NetworkRequest(type = CustomerAtResponse::class.java, path = "applications/cvs/v4/brandid_token",
                headers = mapOf(), queries = mapOf(), body = null)
    }
}
