/*
 * Builds the trips request, expecting TripsWsResponse. Unlike GetTripReportTripsRemote, it sends
 * params as a body serialized with asJson rather than as queries. The URL comes from generateUri.
 */
package com.obreno.pims.fcatripndrive.data.request

import com.obreno.mmx.foundation.extensions.asJson
import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.pims.fcatripndrive.data.response.ecocoaching.TripsWsResponse

class GetTripsRemote(
    override val suffix: String?, private val params : Map<String, Any>
) : BaseRemoteRequest(suffix = suffix) {

    override fun networkRequest(): NetworkRequest {
        return NetworkRequest(
            type = TripsWsResponse::class.java,
            url = generateUri(baseUrl.orEmpty()),
            queries = mapOf(),
            body = params.asJson(),
            headers = mapOf()
        )
    }
}
