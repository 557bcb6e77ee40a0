package com.obreno.pims.fcatripndrive.data.request

import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.pims.fcatripndrive.data.response.tripreport.TripReportTripsWsResponse

class GetTripReportTripsRemote(
    override val suffix: String?,
    private val queries: Map<String, Any>
) : BaseRemoteRequest(suffix = suffix) {

    /**
     * The queries map is sent as URL query parameters, and no headers are added.
     */
    override fun networkRequest(): NetworkRequest {
        return NetworkRequest(
            type = TripReportTripsWsResponse::class.java,
            url = generateUri(baseUrl.orEmpty()),
            queries = queries,
            body = "",
            headers = mapOf()
        )
    }
}
