package com.obreno.pims.fcatripndrive.data.request

import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.pims.fcatripndrive.data.response.tripreport.TripReportSettingsWsResponse

class GetTripReportSettingsRemote(
    override val suffix: String?
) : BaseRemoteRequest(suffix = suffix) {

    /**
     * Whether this goes as GET or POST depends on which Repository method receives it.
     */
    override fun networkRequest(): NetworkRequest {
        return NetworkRequest(
            responseClass = TripReportSettingsWsResponse::class.java,
            uri = generateUri(baseUrl.orEmpty()),
            urlParams = mapOf(),
            body = "",
            headers = mapOf()
        )
    }
}
