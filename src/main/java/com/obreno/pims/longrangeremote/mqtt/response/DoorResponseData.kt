/*
 * Carries a door reply: the lock outcome from "lock_resp_state", the raw integer locking state and
 * an optional sev state.
 */
package com.obreno.pims.longrangeremote.mqtt.response

import com.google.gson.annotations.SerializedName
import com.obreno.pims.longrangeremote.mph.api.SevState

data class DoorResponseData (
  @SerializedName("lock_resp_state")
  var error: DoorResponseError?,
  @SerializedName("locking_state")
  val lockingState: Int,
  @SerializedName("sev_state")
  val sevState: SevState? = null
)
