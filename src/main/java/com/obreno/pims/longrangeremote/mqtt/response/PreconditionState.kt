/*
 * Reads preconditioning status fields from JSON, and only Gson writes them because their setters
 * are private. asap and status stay 0 when absent.
 */
package com.obreno.pims.longrangeremote.mqtt.response

import com.google.gson.annotations.SerializedName
import com.obreno.pims.longrangeremote.enums.PrecondAvailable
import com.obreno.pims.longrangeremote.enums.PreconditioningState

open class PreconditionState {
  @SerializedName("asap")
  var asap: Int = 0
    private set

  @SerializedName("available")
  var available: PrecondAvailable? = null
    private set

  @SerializedName("programs")
  var programs: Programs? = null
    private set

  @SerializedName("status")
  var status: Int = 0
    private set

  /**
   * Recomputed from status on every read. It has no backing field, so Gson neither reads nor
   * writes it.
   */
  val state: PreconditioningState?
    get() = PreconditioningState.getPreconditioningStateByValue(status)
}
