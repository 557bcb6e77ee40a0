/*
 * Holds a process status record for Gson, which uses the annotated names as JSON keys.
 */
package com.obreno.mmx.foundation.mqtt.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every parameter has a default, so an instance can be built with no arguments.
 */
data class ProcessManagement(
            private val vin: String? = null,
            @field:SerializedName("correlation_id") var correlationId: String? = null,
            @field:SerializedName("process_date") private val date: Date? = null,
            @field:SerializedName("process_code") val code: Int = 0,
            @field:SerializedName("process_message") val message: String? = null
    )
