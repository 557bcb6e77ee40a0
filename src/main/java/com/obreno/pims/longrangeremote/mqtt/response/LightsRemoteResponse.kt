/*
 * Holds a lights reply, whose "resp_data" is read in the WarningResponseData shape.
 */
package com.obreno.pims.longrangeremote.mqtt.response

import com.google.gson.annotations.SerializedName

class LightsRemoteResponse (
  @SerializedName("resp_data")
  val data: WarningResponseData? = null
)
