/*
 * Keeps a mutable snapshot of a vehicle's charging status. The secondary constructor copies it
 * from a ChargingInformation, and update() later overwrites mode, state, plug status and rate from
 * a ChargingState json object. Remaining time and next deferred charging time come only from the
 * constructor.
 */
package com.obreno.pims.longrangeremote.model

import com.obreno.pims.longrangeremote.enums.CableDetected
import com.obreno.pims.longrangeremote.enums.ChargingMode
import com.obreno.pims.longrangeremote.mph.extensions.toChargingMode
import com.obreno.pims.longrangeremote.mph.extensions.toChargingState
import com.obreno.pims.longrangeremote.mph.models.ChargingInformation

import java.util.Calendar
import java.util.Date

class Charging() {

    constructor(chargingInformation: ChargingInformation?) : this() {
        // A null input keeps every default, e.g. remainingTime "PT0S" and isPlugged false.
        if (chargingInformation == null) return
        with(chargingInformation) {
            this@Charging.chargingMode = this.chargingMode
            this@Charging.chargingState = this.chargingState
            this@Charging.isPlugged = this.isPlugged
            // A missing remaining time falls back to a zero duration, so this field is never null.
            this@Charging.remainingTime = this.remainingTime ?: "PT0S"
            this@Charging.chargingRate = this.chargingRate
            this@Charging.nextDeferredChargingTime = this.nextDeferredChargingTime
        }
    }

    /**
     * ISO-8601 duration text, where "PT0S" means zero.
     */
    var remainingTime: String = "PT0S"
    var chargingMode: ChargingMode? = null
    var chargingState: com.obreno.pims.longrangeremote.enums.ChargingState? = null
    var isPlugged: Boolean = false
    var chargingRate: Double = 0.0
    var nextDeferredChargingTime: String? = null

    fun update(chargingState: com.obreno.pims.longrangeremote.model.ChargingState?) {
        // A null state changes nothing.
        chargingState?.let {
            chargingMode = it.mode.toChargingMode()
            this.chargingState = it.hmiState.toChargingState()
            // Any cable state other than PLUGGED, including null, gives false.
            isPlugged = it.cableDetected == CableDetected.PLUGGED
            // The json rate is an Int, widened here to Double.
            chargingRate = it.rate.toDouble()
        }
    }

    @Suppress("unused")
    private fun calculatedNextDeferredChargingDate(program: Program?): Date? {
        return program?.let {
            val now = Calendar.getInstance()
            val date = Calendar.getInstance()
            date[Calendar.HOUR] = program.hour
            date[Calendar.MINUTE] = program.minute
            if (date.before(now)) date.add(Calendar.DAY_OF_MONTH, 1)
            date.time
        }
    }
}
