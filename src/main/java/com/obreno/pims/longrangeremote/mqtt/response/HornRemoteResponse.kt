/*
 * Holds a horn reply's "resp_data", which is null when the field is absent.
 */
package com.obreno.pims.longrangeremote.mqtt.response

import com.google.gson.annotations.SerializedName

class HornRemoteResponse (
  @SerializedName("resp_data")
  val data: HornResponseData? = null
)
