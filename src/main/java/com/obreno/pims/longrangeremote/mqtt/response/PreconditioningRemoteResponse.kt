/*
 * Holds a preconditioning reply's "resp_data", which is null when the field is absent.
 */
package com.obreno.pims.longrangeremote.mqtt.response

import com.google.gson.annotations.SerializedName

class PreconditioningRemoteResponse {
  @SerializedName("resp_data")
  var data: PreconditioningResponseData? = null
}
