package com.obreno.pims.longrangeremote.mqtt.response

import com.google.gson.annotations.SerializedName

/**
 * Wire value of the "error" field of a lights (warning) response. The code is the app-side number.
 */
enum class WarningResponseError(val code: Int, val message: String) {
  @SerializedName("0")
  WARNING_NOT_EXECUTED(2359, "Lights request has not been executed")
}
