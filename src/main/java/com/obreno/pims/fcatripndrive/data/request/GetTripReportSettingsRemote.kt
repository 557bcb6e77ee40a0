/*
 * Builds the trip-report settings request, expecting TripReportSettingsWsResponse. It sends no
 * body, queries or headers, so the data returned is selected by the URL from generateUri alone.
 */
package com.obreno.pims.fcatripndrive.data.request

import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.pims.fcatripndrive.data.response.tripreport.TripReportSettingsWsResponse

class GetTripReportSettingsRemote(
    override val suffix: String?
) : BaseRemoteRequest(suffix = suffix) {

    override fun networkRequest(): NetworkRequest {
        return NetworkRequest(
            type = TripReportSettingsWsResponse::class.java,
            url = generateUri(baseUrl.orEmpty()),
            queries = mapOf(),
            body = "",
            headers = mapOf()
        )
    }
}
