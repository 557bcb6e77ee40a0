/*
 * Wraps the "error" field of a charging reply as a ChargingResponseError.
 */
package com.obreno.pims.longrangeremote.mqtt.response

import com.google.gson.annotations.SerializedName

class ChargingResponseData (
  @SerializedName("error")
  var error: ChargingResponseError
)
