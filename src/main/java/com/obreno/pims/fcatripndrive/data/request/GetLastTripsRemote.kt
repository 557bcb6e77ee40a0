/*
 * Builds the last-trips request, expecting LastTripWsResponse. It takes its URL from generateUri
 * and sends params serialized with asJson under the key "profile" as the body.
 */
package com.obreno.pims.fcatripndrive.data.request

import com.obreno.mmx.foundation.extensions.asJson
import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.pims.fcatripndrive.data.response.ecocoaching.LastTripWsResponse

class GetLastTripsRemote(
    override val suffix: String?, private val params : String
) : BaseRemoteRequest(suffix = suffix) {

    override fun networkRequest(): NetworkRequest {
        return NetworkRequest(
            type = LastTripWsResponse::class.java,
            url = generateUri(baseUrl.orEmpty()),
            queries = mapOf(),
            body = mapOf("profile" to params).asJson(),
            headers = mapOf()
        )
    }
}
