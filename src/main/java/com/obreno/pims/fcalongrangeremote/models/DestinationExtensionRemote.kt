/*
 * Builds a NetworkRequest whose URI comes from destinationUri over the inherited base URL, with no
 * headers and an empty media type, expecting a CommandResponse back.
 */
package com.obreno.pims.fcalongrangeremote.models

import com.obreno.mmx.foundation.networkManager.NetworkRequest

open class DestinationExtensionRemote(commandId: String?, vin: String?) :
    BaseRemoteRequest(commandId = commandId, vin = vin) {

    /**
     * Redeclared so the constructor value is held by this override.
     */
    override var commandId:String? = commandId

    override var vin: String? = vin

    override fun networkRequest(): NetworkRequest {
        val uri = destinationUri(baseUrl ?: "")
        val headers: Map<String, String> = emptyMap()
        val mediaType = ""
        return NetworkRequest(
            CommandResponse::class.java,
            uri,
            headers,
            null,
            mediaType
        )
    }
}
