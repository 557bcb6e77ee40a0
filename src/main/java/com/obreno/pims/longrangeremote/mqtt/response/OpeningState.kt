/*
 * Gives each vehicle opening its own DoorState: four doors, the rear window and the trunk. A field
 * missing from the JSON stays null, which is distinct from NOT_AVAILABLE, the value for an empty
 * string.
 */
package com.obreno.pims.longrangeremote.mqtt.response

import com.google.gson.annotations.SerializedName

class OpeningState {
  @SerializedName("driver_door")
  var driverDoor: DoorState? = null

  @SerializedName("passenger_door")
  var passengerDoor: DoorState? = null

  @SerializedName("rear_left_door")
  var rearLeftDoor: DoorState? = null

  @SerializedName("rear_right_door")
  var rearRightDoor: DoorState? = null

  @SerializedName("rear_window")
  var rearWindow: DoorState? = null

  @SerializedName("trunk")
  var trunk: DoorState? = null
}
