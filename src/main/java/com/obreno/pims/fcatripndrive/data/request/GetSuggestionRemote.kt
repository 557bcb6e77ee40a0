/*
 * Builds the suggestions request with an empty body, no queries and no headers, expecting
 * SuggestionsWsResponse. The URL comes from generateUri, so the Repository must fill the fields
 * first.
 */
package com.obreno.pims.fcatripndrive.data.request

import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.pims.fcatripndrive.data.response.ecocoaching.SuggestionsWsResponse

class GetSuggestionRemote(
    override val suffix: String?
) : BaseRemoteRequest(suffix = suffix) {

    override fun networkRequest(): NetworkRequest {
        return NetworkRequest(
            type = SuggestionsWsResponse::class.java,
            url = generateUri(baseUrl.orEmpty()),
            queries = mapOf(),
            body = "",
            headers = mapOf()
        )
    }
}
