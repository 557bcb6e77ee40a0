/*
 * Maps the preconditioning error wire values "0" to "4" onto constants carrying a numeric code and
 * a message. Gson returns null for any value it cannot match.
 */
package com.obreno.pims.longrangeremote.mqtt.response

import com.google.gson.annotations.SerializedName

enum class PreconditioningResponseError(val code: Int, val message: String) {
  /**
   * Code 2329 is also carried by a ChargingResponseError constant, so the code alone does not tell
   * which enum produced it.
   */
  @SerializedName("0")
  IMMEDIATE_PRECONDITIONING_DISCARDED_SEV_NOT_STOP(2329, "Immediate preconditioning request discarded due to SEV different than STOP"),
  @SerializedName("1")
  IMMEDIATE_PRECONDITIONING_DISCARDED_ALREADY_ONGOING(2333, "Immediate preconditioning request discarded due to preconditioning already ongoing"),
  @SerializedName("2")
  IMMEDIATE_PRECONDITIONING_DISCARDED_COMMUNICATION_PROBLEM(2334, "Immediate preconditioning request discarded due to communication problem with preconditioning system"),
  @SerializedName("3")
  STOP_PRECONDITIONING_DISCARDED_SEV_NOT_STOP(2335, "Stop preconditioning request discarded due to SEV different than STOP"),
  @SerializedName("4")
  STOP_PRECONDITIONING_DISCARDED_NOT_ONGOING(2336, "Stop preconditioning request discarded due to preconditioning not running"),
  PRECONDITIONING_PROGRAM_NEED_UPDATED(2338, "Preconditioning program need to be updated")
}
