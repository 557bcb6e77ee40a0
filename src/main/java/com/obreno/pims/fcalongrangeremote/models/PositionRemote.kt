/*
 * Builds the network request for a command that sends no parameters. It takes the URI from
 * generateUri over baseUrl, or an empty string when baseUrl is null. It sends no headers and
 * expects a CommandResponse back.
 */
package com.obreno.pims.fcalongrangeremote.models

import com.obreno.mmx.foundation.networkManager.NetworkRequest

open class PositionRemote(serviceType: VehicleServiceType, suffix: String) :
    BaseRemoteRequest(serviceType = serviceType, suffix = suffix) {
    override fun networkRequest(): NetworkRequest {
        val uri = generateUri(baseUrl = baseUrl ?: "")
        val headers = emptyMap<String, String>()
        // Passing null params means the body carries no command settings.
        val body = generateBody(params = null)

        return NetworkRequest(
            CommandResponse::class.java,
            uri,
            headers,
            null,
            body
        )
    }

}
