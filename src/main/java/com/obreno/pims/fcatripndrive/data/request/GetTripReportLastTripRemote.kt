/*
 * Builds the trip-report last-trip request, expecting TripReportLastTripsWsResponse. It sends no
 * body, queries or headers, so only the URL path from generateUri and suffix selects the data.
 */
package com.obreno.pims.fcatripndrive.data.request

import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.pims.fcatripndrive.data.response.tripreport.TripReportLastTripsWsResponse

class GetTripReportLastTripRemote(
    override val suffix: String?
) : BaseRemoteRequest(suffix = suffix) {

    override fun networkRequest(): NetworkRequest {
        return NetworkRequest(
            type = TripReportLastTripsWsResponse::class.java,
            url = generateUri(baseUrl.orEmpty()),
            queries = mapOf(),
            body = "",
            headers = mapOf()
        )
    }
}
