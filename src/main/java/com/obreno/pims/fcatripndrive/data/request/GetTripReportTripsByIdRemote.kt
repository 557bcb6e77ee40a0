/*
 * Builds the trip-report trips-by-id request, expecting TripReportTripsByIdWsResponse. The request
 * has no other parameter, so any trip id must be carried in suffix; the body, queries and headers
 * are empty.
 */
package com.obreno.pims.fcatripndrive.data.request

import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.pims.fcatripndrive.data.response.tripreport.TripReportTripsByIdWsResponse

class GetTripReportTripsByIdRemote(
    override val suffix: String?
) : BaseRemoteRequest(suffix = suffix) {

    override fun networkRequest(): NetworkRequest {
        return NetworkRequest(
            type = TripReportTripsByIdWsResponse::class.java,
            url = generateUri(baseUrl.orEmpty()),
            queries = mapOf(),
            body = "",
            headers = mapOf()
        )
    }
}
