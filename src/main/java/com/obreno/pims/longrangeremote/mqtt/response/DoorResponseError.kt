/*
 * Maps the "lock_resp_state" wire values "0" to "5" onto door outcomes, each with a numeric code
 * and a message. asPIMSError turns them into PIMSError values.
 */
package com.obreno.pims.longrangeremote.mqtt.response

import com.google.gson.annotations.SerializedName

enum class DoorResponseError(val code: Int, val message: String) {
  /**
   * Values "0" and "1" report the resulting lock state, while "2" to "5" are refusal reasons. Gson
   * yields null for any other value, which the nullable field in DoorResponseData allows.
   */
  @SerializedName("0")
  ALL_VEHICLE_DOORS_ARE_UNLOCKED(2360, "All vehicle's doors are unlocked"),
  @SerializedName("1")
  ALL_VEHICLE_DOORS_ARE_LOCKED (2361, "All vehicle's doors are locked"),
  @SerializedName("2")
  LOCK_UNLOCK_REQUEST_DISCARDED_DUE_TO_DOOR_OPEN (2362, "Lock/Unlock request is refused (Bounce)"),
  @SerializedName("3")
  DOORS_RESPONSE_REQUEST_REFUSED(2380, "Lock/Unlock request is refused (Request refused)"),
  @SerializedName("4")
  DOORS_RESPONSE_UNKNOWN_REASON (2381, "Lock/Unlock request is refused (Unknown reason)"),
  @SerializedName("5")
  DOORS_RESPONSE_CID_INSIDE (2382, "Lock/Unlock request is refused (CID Inside)")
}
