/*
 * Wraps the action string sent as a wake-up request's parameters.
 */
package com.obreno.pims.longrangeremote.mqtt.request.model.request

import com.google.gson.annotations.Expose

internal data class WakeUpRequestData(
    @Expose
    var action: String
)
