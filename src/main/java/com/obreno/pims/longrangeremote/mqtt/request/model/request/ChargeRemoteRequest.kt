/*
 * Builds a charge command whose JSON has vin, customer_id, access_token and req_parameters. The
 * plain hour, minute and startNow inputs have no @Expose and reach the output only by being folded
 * into req_parameters when the object is built.
 */
package com.obreno.pims.longrangeremote.mqtt.request.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obreno.pims.longrangeremote.mqtt.request.BaseRemoteRequest

data class ChargeRemoteRequest(@Expose override var vin: String?,
                               @Expose @SerializedName("customer_id") override var clientId: String?,
                               @Expose @SerializedName("access_token") override var accessToken: String? = null,
                               val hour: Int,
                               val minute: Int,
                               val startNow: Boolean,
                               override var startRequestTimestamp: Long? = null,
                               override var commandId: String? = null,
                               @Expose @SerializedName("req_parameters") private val requestParameters: ChargePayload = ChargePayload(
                                   ChargeProgram(hour, minute), if (startNow) ChargeAction.Immediate else ChargeAction.Delayed
                               )
) : BaseRemoteRequest(vin, clientId, accessToken, startRequestTimestamp, commandId)
