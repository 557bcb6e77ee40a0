/*
 * A light remote command sharing HornRemote's request shape and parsing the reply as
 * CommandResponse.
 */
package com.obreno.pims.fcalongrangeremote.models

import com.obreno.mmx.foundation.networkManager.NetworkRequest

open class LightRemote(
    override var commandId: String?,
    override val serviceType: VehicleServiceType,
    override val suffix: String?
) : BaseRemoteRequest() {
    /**
     * Falls back to an empty string when baseUrl is null before calling generateUri, and the body
     * comes from generateBody<Any>().
     */
    override fun networkRequest(): NetworkRequest {
        return NetworkRequest(CommandResponse::class.java,
                generateUri(baseUrl ?: ""),
                emptyMap(),
                null,
                generateBody<Any>())
    }
}
