/*
 * Pairs the doors locking state with per-door opening state. doorsOpeningState has no
 * @SerializedName, so Gson reads it under its field name.
 */
package com.obreno.pims.longrangeremote.mqtt.response

import com.google.gson.annotations.SerializedName
import com.obreno.pims.longrangeremote.enums.DoorsLockingState

data class DoorsState(
  @SerializedName("doors_locking_state")
  val doorsLockingState: DoorsLockingState? = null,
  val doorsOpeningState: OpeningState? = null
)
