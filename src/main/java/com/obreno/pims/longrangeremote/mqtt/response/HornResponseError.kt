package com.obreno.pims.longrangeremote.mqtt.response

import com.google.gson.annotations.SerializedName

/**
 * Wire value of the "error" field of a horn response. The code is the app-side number.
 */
enum class HornResponseError(val code: Int, val message: String) {
  @SerializedName("0")
  HORN_NOT_EXECUTED(2358, "Horn request has not been executed")
}
