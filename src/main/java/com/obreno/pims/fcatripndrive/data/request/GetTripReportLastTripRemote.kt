package com.obreno.pims.fcatripndrive.data.request

import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.pims.fcatripndrive.data.response.tripreport.TripReportLastTripsWsResponse

class GetTripReportLastTripRemote(
    override val suffix: String?
) : BaseRemoteRequest(suffix = suffix) {

    /**
     * Carries no body or headers. An unset field shows up as "null" inside the generated path.
     */
    override fun networkRequest(): NetworkRequest {
        return NetworkRequest(
            responseClass = TripReportLastTripsWsResponse::class.java,
            uri = generateUri(baseUrl.orEmpty()),
            urlParams = mapOf(),
            body = "",
            headers = mapOf()
        )
    }
}
