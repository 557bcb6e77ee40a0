/*
 * Holds a door reply's "resp_data"; the private setter leaves Gson's reflection as its only
 * writer.
 */
package com.obreno.pims.longrangeremote.mqtt.response

import com.google.gson.annotations.SerializedName

class DoorsRemoteResponse {
  @SerializedName("resp_data")
  var data: DoorResponseData? = null
    private set
}
