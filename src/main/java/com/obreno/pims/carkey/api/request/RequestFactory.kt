/*
 * Builds the two car key network requests, each carrying the caller's transaction id in an
 * x-transaction-id header.
 */
package com.obreno.pims.carkey.api.request

import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.pims.carkey.api.model.CarKeyResponse
import com.obreno.pims.carkey.api.model.CheckCarKeyResponse

object RequestFactory {

    /**
     * Sends the VIN only as a query parameter, with no body.
     */
    fun checkCarKeyRequest(vin: String, transactionId: String): NetworkRequest = NetworkRequest(
        type = CheckCarKeyResponse::class.java,
        path = "/applications/cvs/v4/strongid/cartitles-status",
        headers = mapOf("x-transaction-id" to transactionId),
        queries = mapOf("vin" to vin),
        body = null
    )

    /**
     * Sends data unchanged as the body and declares it as JSON, so the caller passes already
     * serialized JSON.
     */
    fun getCarkeyRequest(transactionId: String, data: String): NetworkRequest = NetworkRequest(
        type = CarKeyResponse::class.java,
        path = "/applications/cvs/v4/strongid/check-keys",
        headers = mapOf(
            "Content-Type" to "application/json",
            "x-transaction-id" to transactionId
        ),
        queries = emptyMap(),
        body = data
    )
}
