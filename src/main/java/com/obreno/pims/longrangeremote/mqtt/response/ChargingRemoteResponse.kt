/*
 * Holds a charging reply's "resp_data" object; data stays null when it is absent.
 */
package com.obreno.pims.longrangeremote.mqtt.response

import com.google.gson.annotations.SerializedName

class ChargingRemoteResponse {
  @SerializedName("resp_data")
  var data: ChargingResponseData? = null
}
