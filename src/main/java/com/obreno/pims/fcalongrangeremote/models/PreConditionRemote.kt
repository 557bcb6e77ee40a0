/*
 * Builds the network request for a command that carries optional Params. It overrides commandId,
 * serviceType and suffix directly instead of passing them to the BaseRemoteRequest constructor.
 * commandId stays mutable after construction.
 */
package com.obreno.pims.fcalongrangeremote.models

import com.obreno.mmx.foundation.networkManager.NetworkRequest

open class PreConditionRemote(
    override var commandId: String?,
    override val serviceType: VehicleServiceType,
    private val params: Params?,
    override val suffix: String?
) :
    BaseRemoteRequest() {
    override fun networkRequest(): NetworkRequest {
        val uri = generateUri(baseUrl = baseUrl ?: "")
        val headers = emptyMap<String, String>()
        // The stored params, possibly null, go into the body unchanged.
        val body = generateBody(params)

        return NetworkRequest(
            CommandResponse::class.java,
            uri,
            headers,
            null,
            body
        )
    }
}
