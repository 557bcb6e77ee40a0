/*
 * Wraps the "error" field of a horn reply as a HornResponseError.
 */
package com.obreno.pims.longrangeremote.mqtt.response

import com.google.gson.annotations.SerializedName

data class HornResponseData (
  @SerializedName("error")
  var error: HornResponseError
)
