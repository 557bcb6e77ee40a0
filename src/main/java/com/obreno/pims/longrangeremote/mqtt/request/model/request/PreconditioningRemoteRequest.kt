/*
 * Request body for a preconditioning command, carrying an activate or deactivate choice and up to
 * four scheduled programs under req_parameters.
 */
package com.obreno.pims.longrangeremote.mqtt.request.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obreno.pims.longrangeremote.mqtt.request.BaseRemoteRequest

data class PreconditioningRemoteRequest(
        var asap: PreconditioningAction,
        var programs: PreconditioningPrograms,
        @Expose override var vin: String?,
        @Expose @SerializedName("customer_id") override var clientId: String?,
        @Expose @SerializedName("access_token") override var accessToken: String? = null,
        override var startRequestTimestamp: Long? = null,
        override var commandId: String? = null,
        @Expose @SerializedName("req_parameters") private val requestParameters: PreconditioningRequestData = PreconditioningRequestData(asap, programs),
) : BaseRemoteRequest(vin, clientId, accessToken, startRequestTimestamp, commandId)
