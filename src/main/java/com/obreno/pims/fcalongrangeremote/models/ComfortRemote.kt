/*
 * Builds a comfort command request whose body comes from the params given at construction, with
 * CommandResponse as the response class.
 */
package com.obreno.pims.fcalongrangeremote.models

import com.obreno.mmx.foundation.networkManager.NetworkRequest

open class ComfortRemote @JvmOverloads constructor(override var commandId: String?, override val serviceType: VehicleServiceType, private val params: Params?, override val suffix: String?) : BaseRemoteRequest() {

    override fun networkRequest(): NetworkRequest {
        val uri = generateUri(baseUrl ?: "")
        // params is nullable and is passed to generateBody unchanged, with no null check here.
        val body = generateBody(params)
        return NetworkRequest(CommandResponse::class.java, uri, emptyMap(), null, body)
    }
}
