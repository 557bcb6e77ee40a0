/*
 * Describes a network call that sends trip report settings as a JSON body to the URL generated
 * from the base URL and suffix, with Unit as the declared type.
 */
package com.obreno.pims.fcatripndrive.data.request

import com.obreno.mmx.foundation.extensions.asJson
import com.obreno.mmx.foundation.networkManager.NetworkRequest

class SetTripReportSettingsRemote(override val suffix: String?, private val settingsdParams: Map<String, Any>) : BaseRemoteRequest(suffix = suffix) {
    override fun networkRequest(): NetworkRequest {
        // No headers or query parameters are added.
        return NetworkRequest(type              = Unit::class.java,
                              url               = generateUri(baseUrl ?: ""),
                              headers           = mapOf(),
                              body        = settingsdParams.asJson(),
                              queries  = mapOf())
    }
}
