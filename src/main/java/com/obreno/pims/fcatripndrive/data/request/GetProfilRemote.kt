/*
 * Builds the profiles request with an empty body, no queries and no headers, expecting
 * ProfilesWsResponse. If baseUrl is null, the URL starts at /v2.
 */
package com.obreno.pims.fcatripndrive.data.request

import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.pims.fcatripndrive.data.response.ecocoaching.ProfilesWsResponse

class GetProfilRemote(
    override val suffix: String?
) : BaseRemoteRequest(suffix = suffix) {

    override fun networkRequest(): NetworkRequest {
        return NetworkRequest(
            type = ProfilesWsResponse::class.java,
            url = generateUri(baseUrl.orEmpty()),
            queries = mapOf(),
            body = "",
            headers = mapOf()
        )
    }
}
