/*
 * Payload nested under req_parameters: the lights duration and the action.
 */
package com.obreno.pims.longrangeremote.mqtt.request.model.request

import com.google.gson.annotations.Expose

data class LightsRequestData(
    @Expose val duration: Int,
    @Expose val action: String,
)
