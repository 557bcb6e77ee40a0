/*
 * Builds the two NetworkRequest objects the repository sends, each carrying the transaction id in
 * an x-transaction-id header.
 */
package com.obreno.pims.pimscards.api

import com.obreno.mmx.foundation.networkManager.NetworkRequest

internal object RequestFactory {

    fun getVehicleCardsRequest(
        carAssociationId: String,
        transactionId: String
    ): NetworkRequest {
        // The id goes into the path, so an id of abc yields
        // applications/cvs/v4/mauv/car-associations/abc/details.
        val requestPath =
            "applications/cvs/v4/mauv/car-associations/$carAssociationId/details"
        val header = mapOf("x-transaction-id" to transactionId)
        val queryParams = mapOf<String, String>()
        return NetworkRequest(
            CarStatusResponse::class.java,
            requestPath,
            header,
            queryParams,
            ""
        )
    }

    fun setStartCardScanRequest(
        carAssociationId: String,
        transactionId: String
    ): NetworkRequest {
        val requestPath = "applications/cvs/v4/mauv/vehicles/hla"
        val headers = mapOf(Pair("x-transaction-id", transactionId))
        val body = mapOf("car_association_id" to carAssociationId)
        // The body map takes the fourth argument, the slot the status request fills with its empty
        // query map.
        return NetworkRequest(Unit::class.java, requestPath, headers, body, "")
    }
}
