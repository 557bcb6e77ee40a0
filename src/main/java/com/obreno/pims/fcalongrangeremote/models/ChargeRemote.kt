/*
 * Builds the network request for a charge command. The URI comes from the inherited base URL, or
 * an empty string when that is null, and no payload object is given to the body builder.
 */
package com.obreno.pims.fcalongrangeremote.models

import com.obreno.mmx.foundation.networkManager.NetworkRequest

open class ChargeRemote @JvmOverloads constructor(override var commandId: String?, override val serviceType: VehicleServiceType, override val suffix: String?) : BaseRemoteRequest() {

    override fun networkRequest(): NetworkRequest {
        val uri = generateUri(baseUrl ?: "")
        val body = generateBody<Any>()
        return NetworkRequest(CommandResponse::class.java, uri, emptyMap(), null, body)
    }
}
