/*
 * Builds a door lock or unlock command. Unlike the charge request, it also exposes topic, and it
 * wraps the action in a DoorsRequestData under req_parameters.
 */
package com.obreno.pims.longrangeremote.mqtt.request.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obreno.pims.longrangeremote.mqtt.request.BaseRemoteRequest

data class DoorsRemoteRequest(@Expose override var vin: String?,
                              @Expose @SerializedName("customer_id") override var clientId: String?,
                              @Expose @SerializedName("access_token") override var accessToken: String? = null,
                              @Expose override var topic: String?,
                              override var startRequestTimestamp: Long? = null,
                              val action: DoorsAction?,
                              override var commandId: String? = null,
                              @Expose @SerializedName("req_parameters") var requestParameters: DoorsRequestData = DoorsRequestData(
                                  action
                              )
) : BaseRemoteRequest(vin, clientId, accessToken, startRequestTimestamp, commandId)
