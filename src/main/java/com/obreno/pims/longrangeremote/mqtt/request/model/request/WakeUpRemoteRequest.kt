package com.obreno.pims.longrangeremote.mqtt.request.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obreno.pims.longrangeremote.mqtt.request.BaseRemoteRequest

/**
 * Wake-up remote request
 */
internal data class WakeUpRemoteRequest(
    @Expose
    override var vin: String?,
    @Expose
    @SerializedName("customer_id")
    override var clientId: String?,
    @Expose
    @SerializedName("access_token")
    override var accessToken: String? = null,
    override var startRequestTimestamp: Long? = null,
    @Expose
    @SerializedName("req_parameters")
    private val requestParameters: WakeUpRequestData = WakeUpRequestData(WAKE_SATE),
    override var commandId: String? = null
) : BaseRemoteRequest(vin, clientId, accessToken, startRequestTimestamp, commandId)
