/*
 * A horn remote command that builds its network request with base-class helpers and parses the
 * reply as CommandResponse.
 */
package com.obreno.pims.fcalongrangeremote.models

import com.obreno.mmx.foundation.networkManager.NetworkRequest

open class HornRemote(
    override var commandId: String?,
    override val serviceType: VehicleServiceType,
    override val suffix: String?

) : BaseRemoteRequest() {
    /**
     * The URI uses baseUrl, or an empty string when it is null, and generateBody<Any>() supplies
     * the body.
     */
    override fun networkRequest(): NetworkRequest {
        return NetworkRequest(CommandResponse::class.java,
                generateUri(baseUrl ?: ""),
                emptyMap(),
                null,
                generateBody<Any>())
    }
}
