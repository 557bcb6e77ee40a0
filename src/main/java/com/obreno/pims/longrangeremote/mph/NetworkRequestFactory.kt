/*
 * Builds the two network requests for listing the user's vehicles and for fetching one vehicle's
 * status, each tagged with the response class it expects.
 */
package com.obreno.pims.longrangeremote.mph

import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.pims.longrangeremote.mph.api.responses.VehicleIdResponse
import com.obreno.pims.longrangeremote.mph.api.responses.VehicleResponse

object NetworkRequestFactory {
    fun vehicleIdRequest(): NetworkRequest {
        // The second map carries the paging and locale values from INDEX_RANGE, PAGE_SIZE and
        // LOCALE.
        return NetworkRequest(
            VehicleIdResponse::class.java,
            "connectedcar/v4/user/vehicles",
            emptyMap(),
            mapOf(
                "indexRange" to INDEX_RANGE,
                "pageSize" to PAGE_SIZE,
                "locale" to LOCALE
            ),
            null
        )
    }
    fun vehicleRequest(id: String): NetworkRequest {
        // The id is inserted directly into the path, and both maps stay empty.
        return NetworkRequest(
            VehicleResponse::class.java,
            "connectedcar/v4/user/vehicles/${id}/status",
            emptyMap(),
            emptyMap(),
            null
        )
    }
}
