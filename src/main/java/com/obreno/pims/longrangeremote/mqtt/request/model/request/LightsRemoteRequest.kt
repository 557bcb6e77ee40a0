/*
 * Request body for a lights command: Gson writes the exposed fields, using customer_id and
 * access_token as the JSON names.
 */
package com.obreno.pims.longrangeremote.mqtt.request.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obreno.pims.longrangeremote.mqtt.request.BaseRemoteRequest

data class LightsRemoteRequest(
    val duration: Int,
    @Expose override var vin: String?,
    @Expose @SerializedName("customer_id") override var clientId: String?,
    @Expose @SerializedName("access_token") override var accessToken: String? = null,
    @Expose override var topic: String?,
    override var startRequestTimestamp: Long? = null,
    override var commandId: String? = null,
    @Expose @SerializedName("req_parameters") private val requestParameters: LightsRequestData = LightsRequestData(duration, LIGHT_ACTION),
) : BaseRemoteRequest(vin, clientId, accessToken, startRequestTimestamp, commandId)
