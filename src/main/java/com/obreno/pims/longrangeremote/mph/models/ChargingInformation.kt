/*
 * Immutable snapshot of a vehicle's charging status, with remaining time and next deferred
 * charging time kept as nullable raw strings, not parsed times.
 */
package com.obreno.pims.longrangeremote.mph.models

import com.obreno.pims.longrangeremote.enums.ChargingMode
import com.obreno.pims.longrangeremote.enums.ChargingState

data class ChargingInformation (val isPlugged: Boolean,
                                val chargingRate:Double,
                                val chargingState:ChargingState,
                                val remainingTime: String?,
                                val nextDeferredChargingTime: String?,
                                val chargingMode:ChargingMode) {
}
