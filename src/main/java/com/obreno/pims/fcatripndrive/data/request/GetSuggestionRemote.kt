package com.obreno.pims.fcatripndrive.data.request

import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.pims.fcatripndrive.data.response.ecocoaching.SuggestionsWsResponse

class GetSuggestionRemote(
    override val suffix: String?
) : BaseRemoteRequest(suffix = suffix) {

    /**
     * Only the path varies, so baseUrl, customerId and vin must be set before this is called.
     */
    override fun networkRequest(): NetworkRequest {
        return NetworkRequest(
            responseClass = SuggestionsWsResponse::class.java,
            uri = generateUri(baseUrl.orEmpty()),
            urlParams = mapOf(),
            body = "",
            headers = mapOf()
        )
    }
}
