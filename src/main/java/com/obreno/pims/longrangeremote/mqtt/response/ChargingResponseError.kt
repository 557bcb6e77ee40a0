/*
 * Maps the charging error values in a reply to constants that each carry a numeric code and a
 * readable message. Gson picks the constant whose @SerializedName matches the wire value, and
 * gives null for a value it cannot match.
 */
package com.obreno.pims.longrangeremote.mqtt.response

import com.google.gson.annotations.SerializedName

enum class ChargingResponseError(val code: Int, val message: String) {
  @SerializedName("0")
  IMMEDIATE_CHARGING_DISCARDED_STANDBY(2330, "Immediate charging request discarded due to charging system in standby"),
  @SerializedName("1")
  IMMEDIATE_CHARGING_DISCARDED_ALREADY_ONGOING(2331, "Immediate charging request discarded due to charging already ongoing"),
  @SerializedName("2")
  IMMEDIATE_CHARGING_DISCARDED_COMMUNICATION_PROBLEM(2332, "Immediate charging request discarded due to communication problem with charging system"),
  /**
   * Wire value "3" carries code 2329, so the codes do not rise in wire order.
   */
  @SerializedName("3")
  IMMEDIATE_CHARGING_DISCARDED_SEV_NOT_STOP(2329, "Immediate charging request discarded due to SEV different than STOP"),
  CHARGING_DEFERRED_HOURS_NEED_UPDATED(2337, "Charging deferred hours need to be updated"),
  STOP_CHARGING_DISCARDED_NOT_ONGOING(2339, "Stop charging request discarded due to charging not running"),
  IMMEDIATE_CHARGING_DISCARDED_HOUR_HAS_BEEN_CHANGE(2325, "Immediate charging request discarded, defered hour has been change"),
  IMMEDIATE_CHARGING_DISCARDED_CHARGE_HAS_BEEN_LAUNCHED(2326, "Deferred hour request discarded, immediate charging has been launch")
}
