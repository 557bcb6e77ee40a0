/*
 * Describes a network call that sends the given settings map, serialized to JSON, to the URL built
 * from the inherited base URL and suffix.
 */
package com.obreno.pims.fcatripndrive.data.request

import com.obreno.mmx.foundation.extensions.asJson
import com.obreno.mmx.foundation.networkManager.NetworkRequest

class SetEditSettingsByIdRemote(override val suffix: String?, private val settingsByIdParams: Map<String, Any>) : BaseRemoteRequest(
    suffix = suffix
) {
    override fun networkRequest(): NetworkRequest {
        // Headers and queries stay empty, so the JSON map is the only payload.
        return NetworkRequest(
            type              = Unit::class.java,
            url               = generateUri(baseUrl ?: ""),
            headers           = mapOf(),
            body        = settingsByIdParams.asJson(),
            queries  = mapOf()
        )
    }
}
