package com.obreno.pims.fcatripndrive.data.request

import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.pims.fcatripndrive.data.response.tripreport.TripReportTripsWsResponse

class GetTripReportTripsRemote(
    override val suffix: String?,
    private val queries: Map<String, Any>
) : BaseRemoteRequest(suffix = suffix) {

    /**
     * The queries map is sent as HTTP headers, not URL parameters, and urlParams stays empty.
     */
    override fun networkRequest(): NetworkRequest {
        return NetworkRequest(
            type = TripReportTripsWsResponse::class.java,
            url = generateUri(baseUrl.orEmpty()),
            queries = mapOf(),
            body = "",
            headers = queries
        )
    }
}
