/*
 * Builds NetworkRequest objects for the car title endpoints, putting the VIN into the path and the
 * transaction ID into the X-Transaction-ID header. forAssociationLevel expects a JSON body parsed
 * into GetCarAssociationLevelResponse.
 */
package com.obreno.pims.userinformation.api.request

import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.pims.userinformation.api.model.GetCarAssociationLevelResponse

object RequestFactory {

    fun forAssociationLevel(vin: String, transactionId: String) = NetworkRequest(
            GetCarAssociationLevelResponse::class.java,
            "applications/cvs/v4/strongid/vehicles/$vin/cartitles-status",
            mapOf(
                    "X-Transaction-ID" to transactionId,
                    "accept" to "application/json"
            ),
            emptyMap(),
            null
    )

    /**
     * Expects no response body, so the type is Unit. The one-time password goes in the 2fa-otp
     * header. The VIN is put into the path unencoded.
     */
    fun removeAssociationLevel(vin: String, transactionId: String, otp: String) = NetworkRequest(
            Unit::class.java,
            "applications/cvs/v4/mauv/vehicles/$vin/car-associations",
            mapOf(
                    "X-Transaction-ID" to transactionId,
                    "2fa-otp" to otp,
                    "accept" to "application/hal+json",
                    "content-type" to "application/json"
            ),
            emptyMap(),
            null
    )
}
