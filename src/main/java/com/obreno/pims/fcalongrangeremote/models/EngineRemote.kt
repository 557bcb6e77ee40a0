/*
 * Builds a NetworkRequest from generateUri over the base URL and generateBody as media type,
 * expecting a CommandResponse.
 */
package com.obreno.pims.fcalongrangeremote.models

import com.obreno.mmx.foundation.networkManager.NetworkRequest

/**
 * BaseRemoteRequest gets no constructor arguments; commandId, serviceType and suffix reach it only
 * through overrides.
 */
open class EngineRemote(commandId: String?, override val serviceType: VehicleServiceType, override val suffix: String?) : BaseRemoteRequest() {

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
