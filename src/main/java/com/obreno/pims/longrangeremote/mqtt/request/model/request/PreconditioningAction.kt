/*
 * Gson writes these constants as the lowercase strings activate and deactivate.
 */
package com.obreno.pims.longrangeremote.mqtt.request.model.request

import com.google.gson.annotations.SerializedName

enum class PreconditioningAction {
    @SerializedName("activate") Activate, @SerializedName("deactivate") Deactivate
}
