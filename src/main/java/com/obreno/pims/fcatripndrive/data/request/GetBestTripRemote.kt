/*
 * Builds the best-trip request, expecting BestTripWsResponse. The URL comes from generateUri,
 * using an empty base when baseUrl is null. The body is params serialized with asJson under the
 * key "profile".
 */
package com.obreno.pims.fcatripndrive.data.request

import com.obreno.mmx.foundation.extensions.asJson
import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.pims.fcatripndrive.data.response.ecocoaching.BestTripWsResponse

class GetBestTripRemote(
    override val suffix: String?, private val params :String
) : BaseRemoteRequest(suffix = suffix) {

    override fun networkRequest(): NetworkRequest {
        return NetworkRequest(
            type = BestTripWsResponse::class.java,
            url = generateUri(baseUrl.orEmpty()),
            queries = mapOf(),
            body = mapOf("profile" to params).asJson(),
            headers = mapOf()
        )
    }
}
