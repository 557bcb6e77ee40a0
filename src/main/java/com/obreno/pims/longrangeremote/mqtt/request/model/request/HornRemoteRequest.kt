/*
 * Builds a horn command as a plain class, so it has no data-class equality or copy. Its private
 * count input is turned into req_parameters.
 */
package com.obreno.pims.longrangeremote.mqtt.request.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obreno.pims.longrangeremote.mqtt.request.BaseRemoteRequest

class HornRemoteRequest(
    private val count: Int,
    @Expose override var vin: String?,
    @Expose @SerializedName("customer_id") override var clientId: String?,
    @Expose @SerializedName("access_token") override var accessToken: String? = null,
    @Expose override var topic: String?,
    override var startRequestTimestamp: Long? = null,
    override var commandId: String? = null,
    @Expose @SerializedName("req_parameters") private val requestParameters: HornRequestData = HornRequestData(
        count,
        HORN_ACTION
    )
) : BaseRemoteRequest(vin, clientId, accessToken, startRequestTimestamp, commandId)
