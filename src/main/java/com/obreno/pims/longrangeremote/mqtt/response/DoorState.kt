/*
 * Gives a door's status: wire "0" is closed, "1" is open, and an empty string is not available.
 */
package com.obreno.pims.longrangeremote.mqtt.response

import com.google.gson.annotations.SerializedName

enum class DoorState{
  @SerializedName("0")
  CLOSED,
  @SerializedName("1")
  OPEN,
  @SerializedName("")
  NOT_AVAILABLE
}
