/*
 * Charge start mode; per the annotations, Gson writes each constant as "immediate" or "delayed".
 */
package com.obreno.pims.longrangeremote.mqtt.request.model.request

import com.google.gson.annotations.SerializedName

enum class ChargeAction {
    @SerializedName("immediate") Immediate,
    @SerializedName("delayed") Delayed
}
