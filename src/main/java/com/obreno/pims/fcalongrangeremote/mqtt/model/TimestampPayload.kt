/*
 * Gson target for a JSON object with one numeric timestamp field.
 */
package com.obreno.pims.fcalongrangeremote.mqtt.model

import com.google.gson.annotations.SerializedName

data class TimestampPayload(

    @SerializedName("timestamp")
    val timestamp: Long,

)
