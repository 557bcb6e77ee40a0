/*
 * Builds a command NetworkRequest: generateUri forms the URI from the base URL, generateBody fills
 * the media type slot, and a CommandResponse is expected.
 */
package com.obreno.pims.fcalongrangeremote.models

import com.obreno.mmx.foundation.networkManager.NetworkRequest

/**
 * suffix also goes to the base constructor along with commandId.
 */
open class DoorsRemote(
    commandId: String?,
    override val serviceType: VehicleServiceType,
    override val suffix: String?
) : BaseRemoteRequest(commandId = commandId, suffix = suffix) {

    override var commandId:String? = commandId

    override fun networkRequest(): NetworkRequest {
        val uri = generateUri(baseUrl ?: "")
        val headers: Map<String, String> = emptyMap()
        var mediaType = generateBody<Any>()
        return NetworkRequest(
            CommandResponse::class.java,
            uri,
            headers,
            null,
            mediaType
        )
    }
}
