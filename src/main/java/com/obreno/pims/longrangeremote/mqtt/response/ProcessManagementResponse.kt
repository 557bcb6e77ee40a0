/*
 * Maps a process-management reply from JSON by its SerializedName keys; date and VIN are private,
 * so callers can read only the correlation ID, code and message.
 */
package com.obreno.pims.longrangeremote.mqtt.response

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ProcessManagementResponse(
        @SerializedName("process_date")   private val processDate: Date? = null,
        @SerializedName("vin")            private val vin: String? = null,
        @SerializedName("correlation_id") var correlationId: String? = null,
        @SerializedName("process_code")       val processCode: Int = 0,
        @SerializedName("process_message")    val processMessage: String? = null
)
