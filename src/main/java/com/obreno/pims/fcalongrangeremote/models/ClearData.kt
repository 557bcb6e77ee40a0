/*
 * Builds the clear-data command request. The URI comes from the base URL, or an empty string when
 * that is null, and the body comes from a Params of 0L.
 */
package com.obreno.pims.fcalongrangeremote.models

import android.net.Uri
import com.obreno.mmx.foundation.networkManager.NetworkRequest

public open class ClearData @JvmOverloads constructor(
    override var commandId: String?,
    override val serviceType: VehicleServiceType,
    override val suffix: String?
) : BaseRemoteRequest() {

    override fun networkRequest(): NetworkRequest {
        val uri:Uri = generateUri(baseUrl ?: "")
        // The Params value is passed together with the name "param".
        val body = generateBody(Params(0L),"param")
        return NetworkRequest(CommandResponse::class.java, uri, emptyMap(), null, body)

    }
}
