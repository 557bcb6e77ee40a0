/*
 * Reads a reply's "correlation_id" string, which stays null when the field is missing.
 */
package com.obreno.pims.longrangeremote.mqtt.response

import com.google.gson.annotations.SerializedName

data class CorrelationId (
  @SerializedName("correlation_id")
  var correlationId: String? = null
)
